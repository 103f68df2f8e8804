/*
 * Connects a health-profile fragment to the views in its inflated layout. bind looks up each view
 * by resource id, casts it to the type of the matching fragment field and stores it there. It also
 * wires many of those views to the fragment's single onClick method through debounced click
 * listeners. unbind later sets the same fields back to null, so the two methods must list the same
 * fields. Because every click handler routes to one method, onClick itself must tell the views
 * apart, usually by the id of the view it receives.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

/**
 * The type bound T accepts the fragment or any subclass. Fields are assigned directly on target,
 * so each one must be non-private and reachable from this package.
 */
public class HealthProfileFragment$$ViewBinder<T extends cancer.net.fragments.HealthProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with no rollback: each pair of calls either fills a field or throws, so a
   * failure partway leaves the earlier fields set and every later one untouched. Example: if the
   * layout lacks weightSpinner2, that lookup throws after bloodTypeSpinner, weightSpinner and
   * ageSpinner are already assigned, and before any click listener has been attached.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its lookup, so
    // it lands on the view just stored; moving a setOnClickListener below the next lookup would
    // attach it to the wrong view.
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is not
    // found rather than returning null. After a bind that completes, no bound field is null.
    view = finder.findRequiredView(source, R.id.blood_typeSpinner, "field 'bloodTypeSpinner'");
    // castView converts to the declared type of the field being assigned. If the layout puts a
    // different widget class under this id, the failure surfaces here with the field name in the
    // message rather than later at first use.
    target.bloodTypeSpinner = finder.castView(view, R.id.blood_typeSpinner, "field 'bloodTypeSpinner'");
    view = finder.findRequiredView(source, R.id.weightSpinner, "field 'weightSpinner'");
    target.weightSpinner = finder.castView(view, R.id.weightSpinner, "field 'weightSpinner'");
    view = finder.findRequiredView(source, R.id.ageSpinner, "field 'ageSpinner'");
    target.ageSpinner = finder.castView(view, R.id.ageSpinner, "field 'ageSpinner'");
    // The lookup id and the cast id in each pair must match. castView takes the view object from
    // the preceding lookup and uses its id argument only to build the error message.
    view = finder.findRequiredView(source, R.id.weightSpinner2, "field 'weightSpinner2'");
    target.weightSpinner2 = finder.castView(view, R.id.weightSpinner2, "field 'weightSpinner2'");
    // The description names both the field and onClick because this view serves both roles. It
    // only feeds error text, so a wrong description changes messages, not behavior.
    view = finder.findRequiredView(source, R.id.upload_blood_testTxt, "field 'uploadBloodTestTxt' and method 'onClick'");
    target.uploadBloodTestTxt = finder.castView(view, R.id.upload_blood_testTxt, "field 'uploadBloodTestTxt'");
    // DebouncingOnClickListener lets one click through, then ignores further clicks until a
    // re-enable task it posts to the view has run. The gate is shared by all such listeners, so a
    // quick second tap on any other debounced view in this binder is dropped too.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // This listener is attached to one view only, so the view passed in here is that view; it
        // is handed on unchanged.
        @Override
        public void doClick(
          View p0
        ) {
          // target is captured from bind's final parameter, so this listener keeps the fragment
          // reachable for as long as the view holds the listener.
          target.onClick(p0);
        }
      });
    // The screening text goes to the same onClick as the blood-test text. The two calls differ
    // only by the view passed in, so onClick must branch on that view's id.
    view = finder.findRequiredView(source, R.id.upload_screeningTxt, "field 'uploadScreeningTxt' and method 'onClick'");
    target.uploadScreeningTxt = finder.castView(view, R.id.upload_screeningTxt, "field 'uploadScreeningTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same lookup, cast and listener pattern. Each block is self-contained, so blocks can be
    // reordered as long as each stays in one piece and unbind is kept in step.
    view = finder.findRequiredView(source, R.id.upload_lab_reportTxt, "field 'uploadLabReportTxt' and method 'onClick'");
    target.uploadLabReportTxt = finder.castView(view, R.id.upload_lab_reportTxt, "field 'uploadLabReportTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The field name keeps the underscore style of its id, unlike the camel-case fields around it.
    // The quoted description must match the actual field name for error messages to point at it.
    view = finder.findRequiredView(source, R.id.cea_blood_tumor_markersTxt, "field 'cea_blood_tumor_markersTxt' and method 'onClick'");
    target.cea_blood_tumor_markersTxt = finder.castView(view, R.id.cea_blood_tumor_markersTxt, "field 'cea_blood_tumor_markersTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ca_15_blood_tumor_markersTxt, "field 'ca_15_blood_tumor_markersTxt' and method 'onClick'");
    target.ca_15_blood_tumor_markersTxt = finder.castView(view, R.id.ca_15_blood_tumor_markersTxt, "field 'ca_15_blood_tumor_markersTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The image views bound further down, starting at uploadbloodImg, also route to onClick. A tap
    // on either a text or an image reaches that one handler, under different ids.
    view = finder.findRequiredView(source, R.id.upload_other_reportTxt, "field 'uploadOtherReportTxt' and method 'onClick'");
    target.uploadOtherReportTxt = finder.castView(view, R.id.upload_other_reportTxt, "field 'uploadOtherReportTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The status spinners from here on are bound without click listeners; this binder sets no
    // selection handling for them.
    view = finder.findRequiredView(source, R.id.her2_statusSpinner, "field 'her2StatusSpinner'");
    target.her2StatusSpinner = finder.castView(view, R.id.her2_statusSpinner, "field 'her2StatusSpinner'");
    view = finder.findRequiredView(source, R.id.er_statusSpinner, "field 'erStatusSpinner'");
    target.erStatusSpinner = finder.castView(view, R.id.er_statusSpinner, "field 'erStatusSpinner'");
    view = finder.findRequiredView(source, R.id.pr_statusSpinner, "field 'prStatusSpinner'");
    target.prStatusSpinner = finder.castView(view, R.id.pr_statusSpinner, "field 'prStatusSpinner'");
    view = finder.findRequiredView(source, R.id.breast_cancer_typeSpinner, "field 'breastCancerTypeSpinner'");
    target.breastCancerTypeSpinner = finder.castView(view, R.id.breast_cancer_typeSpinner, "field 'breastCancerTypeSpinner'");
    view = finder.findRequiredView(source, R.id.brca_1_2_statusSpinner, "field 'brca12StatusSpinner'");
    target.brca12StatusSpinner = finder.castView(view, R.id.brca_1_2_statusSpinner, "field 'brca12StatusSpinner'");
    // yearDiagnosedHealthSpinner is the only field named as a spinner here that also gets a click
    // listener, so taps on it reach onClick.
    view = finder.findRequiredView(source, R.id.year_diagnosed_healthSpinner, "field 'yearDiagnosedHealthSpinner' and method 'onClick'");
    target.yearDiagnosedHealthSpinner = finder.castView(view, R.id.year_diagnosed_healthSpinner, "field 'yearDiagnosedHealthSpinner'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.stageSpinner, "field 'stageSpinner'");
    target.stageSpinner = finder.castView(view, R.id.stageSpinner, "field 'stageSpinner'");
    view = finder.findRequiredView(source, R.id.menopauseSpinner, "field 'menopauseSpinner'");
    target.menopauseSpinner = finder.castView(view, R.id.menopauseSpinner, "field 'menopauseSpinner'");
    view = finder.findRequiredView(source, R.id.sites_of_metastasisSpinner, "field 'sitesOfMetastasisSpinner'");
    target.sitesOfMetastasisSpinner = finder.castView(view, R.id.sites_of_metastasisSpinner, "field 'sitesOfMetastasisSpinner'");
    view = finder.findRequiredView(source, R.id.gradeSpinner, "field 'gradeSpinner'");
    target.gradeSpinner = finder.castView(view, R.id.gradeSpinner, "field 'gradeSpinner'");
    view = finder.findRequiredView(source, R.id.currenttreatmentSpinner, "field 'currenttreatmentSpinner'");
    target.currenttreatmentSpinner = finder.castView(view, R.id.currenttreatmentSpinner, "field 'currenttreatmentSpinner'");
    view = finder.findRequiredView(source, R.id.pasttreatmentSpinner, "field 'pasttreatmentSpinner'");
    target.pasttreatmentSpinner = finder.castView(view, R.id.pasttreatmentSpinner, "field 'pasttreatmentSpinner'");
    // linearLayout1 is only stored for the fragment's own use and gets no listener. The same holds
    // for currenttreatmentlinearLayout1 and pasttreatmentlinearLayout2 further down.
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    // Measurement inputs come in groups named hand, wrist, forearm and upperarm, each with three
    // edit fields and a date text. Clicks are dispatched on the same thread that runs bind, so no
    // onClick can read these fields before bind has finished filling them.
    view = finder.findRequiredView(source, R.id.handnonsurgicalEdt, "field 'handnonsurgicalEdt'");
    target.handnonsurgicalEdt = finder.castView(view, R.id.handnonsurgicalEdt, "field 'handnonsurgicalEdt'");
    view = finder.findRequiredView(source, R.id.handsurgical_side_rightEdt, "field 'handsurgicalSideRightEdt'");
    target.handsurgicalSideRightEdt = finder.castView(view, R.id.handsurgical_side_rightEdt, "field 'handsurgicalSideRightEdt'");
    view = finder.findRequiredView(source, R.id.handright_armEdt, "field 'handrightArmEdt'");
    target.handrightArmEdt = finder.castView(view, R.id.handright_armEdt, "field 'handrightArmEdt'");
    // Measurement history and measurmentdateTxt sit between the hand edit fields and handdateTxt.
    // Unlike handdateTxt, both are click-wired.
    view = finder.findRequiredView(source, R.id.measurementhistoryTxt, "field 'measurementhistoryTxt' and method 'onClick'");
    target.measurementhistoryTxt = finder.castView(view, R.id.measurementhistoryTxt, "field 'measurementhistoryTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // measurmentdateTxt keeps the spelling of its id. If the id is renamed in the layout, this
    // line stops compiling until it follows the new name.
    view = finder.findRequiredView(source, R.id.measurmentdateTxt, "field 'measurmentdateTxt' and method 'onClick'");
    target.measurmentdateTxt = finder.castView(view, R.id.measurmentdateTxt, "field 'measurmentdateTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // handdateTxt gets no listener, while the wrist, forearm and upper-arm date texts below do. A
    // tap on it reaches no onClick branch through this binder.
    view = finder.findRequiredView(source, R.id.handdateTxt, "field 'handdateTxt'");
    target.handdateTxt = finder.castView(view, R.id.handdateTxt, "field 'handdateTxt'");
    view = finder.findRequiredView(source, R.id.wristnonsurgicalEdt, "field 'wristnonsurgicalEdt'");
    target.wristnonsurgicalEdt = finder.castView(view, R.id.wristnonsurgicalEdt, "field 'wristnonsurgicalEdt'");
    view = finder.findRequiredView(source, R.id.wristsurgical_side_rightEdt, "field 'wristsurgicalSideRightEdt'");
    target.wristsurgicalSideRightEdt = finder.castView(view, R.id.wristsurgical_side_rightEdt, "field 'wristsurgicalSideRightEdt'");
    view = finder.findRequiredView(source, R.id.wristright_armEdt, "field 'wristrightArmEdt'");
    target.wristrightArmEdt = finder.castView(view, R.id.wristright_armEdt, "field 'wristrightArmEdt'");
    // wristdateTxt is click-wired, so onClick receives this view for a wrist date tap and must
    // tell it apart from the other date texts by id.
    view = finder.findRequiredView(source, R.id.wristdateTxt, "field 'wristdateTxt' and method 'onClick'");
    target.wristdateTxt = finder.castView(view, R.id.wristdateTxt, "field 'wristdateTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The forearm group repeats the wrist shape: three edit fields without listeners, then a
    // click-wired date text.
    view = finder.findRequiredView(source, R.id.forearmnonsurgicalEdt, "field 'forearmnonsurgicalEdt'");
    target.forearmnonsurgicalEdt = finder.castView(view, R.id.forearmnonsurgicalEdt, "field 'forearmnonsurgicalEdt'");
    view = finder.findRequiredView(source, R.id.forearmsurgical_side_rightEdt, "field 'forearmsurgicalSideRightEdt'");
    target.forearmsurgicalSideRightEdt = finder.castView(view, R.id.forearmsurgical_side_rightEdt, "field 'forearmsurgicalSideRightEdt'");
    view = finder.findRequiredView(source, R.id.forearmright_armEdt, "field 'forearmrightArmEdt'");
    target.forearmrightArmEdt = finder.castView(view, R.id.forearmright_armEdt, "field 'forearmrightArmEdt'");
    view = finder.findRequiredView(source, R.id.forearmdateTxt, "field 'forearmdateTxt' and method 'onClick'");
    target.forearmdateTxt = finder.castView(view, R.id.forearmdateTxt, "field 'forearmdateTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Upper-arm group, same shape. Adding another group means four lookup pairs here, a listener
    // on its date text and four null assignments in unbind.
    view = finder.findRequiredView(source, R.id.upperarmnonsurgicalEdt, "field 'upperarmnonsurgicalEdt'");
    target.upperarmnonsurgicalEdt = finder.castView(view, R.id.upperarmnonsurgicalEdt, "field 'upperarmnonsurgicalEdt'");
    view = finder.findRequiredView(source, R.id.upperarmsurgical_side_rightEdt, "field 'upperarmsurgicalSideRightEdt'");
    target.upperarmsurgicalSideRightEdt = finder.castView(view, R.id.upperarmsurgical_side_rightEdt, "field 'upperarmsurgicalSideRightEdt'");
    view = finder.findRequiredView(source, R.id.upperarmright_armEdt, "field 'upperarmrightArmEdt'");
    target.upperarmrightArmEdt = finder.castView(view, R.id.upperarmright_armEdt, "field 'upperarmrightArmEdt'");
    view = finder.findRequiredView(source, R.id.upperarmdateTxt, "field 'upperarmdateTxt' and method 'onClick'");
    target.upperarmdateTxt = finder.castView(view, R.id.upperarmdateTxt, "field 'upperarmdateTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // onClick receives these image views under their own ids, separate from the text ids above, so
    // each id needs its own branch or a shared case there.
    view = finder.findRequiredView(source, R.id.uploadbloodImg, "field 'uploadbloodImg' and method 'onClick'");
    target.uploadbloodImg = finder.castView(view, R.id.uploadbloodImg, "field 'uploadbloodImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uploadscreeningImg, "field 'uploadscreeningImg' and method 'onClick'");
    target.uploadscreeningImg = finder.castView(view, R.id.uploadscreeningImg, "field 'uploadscreeningImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uploadlabImg, "field 'uploadlabImg' and method 'onClick'");
    target.uploadlabImg = finder.castView(view, R.id.uploadlabImg, "field 'uploadlabImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uploadotherlabImg, "field 'uploadotherlabImg' and method 'onClick'");
    target.uploadotherlabImg = finder.castView(view, R.id.uploadotherlabImg, "field 'uploadotherlabImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uploadcea_blood_tumor_markersImg, "field 'uploadceaBloodTumorMarkersImg' and method 'onClick'");
    target.uploadceaBloodTumorMarkersImg = finder.castView(view, R.id.uploadcea_blood_tumor_markersImg, "field 'uploadceaBloodTumorMarkersImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uploadca_15_blood_tumor_markersImg, "field 'uploadca_15_blood_tumor_markersImg' and method 'onClick'");
    target.uploadca_15_blood_tumor_markersImg = finder.castView(view, R.id.uploadca_15_blood_tumor_markersImg, "field 'uploadca_15_blood_tumor_markersImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // currenttreatmentTxt and pasttreatmentTxt are click-wired; their spinners and the layouts
    // bound right after them are not.
    view = finder.findRequiredView(source, R.id.currenttreatmentTxt, "field 'currenttreatmentTxt' and method 'onClick'");
    target.currenttreatmentTxt = finder.castView(view, R.id.currenttreatmentTxt, "field 'currenttreatmentTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.breastCancerTypeTxt, "field 'breastCancerTypeTxt' and method 'onClick'");
    target.breastCancerTypeTxt = finder.castView(view, R.id.breastCancerTypeTxt, "field 'breastCancerTypeTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sitesOfMetasisTxt, "field 'sitesOfMetasisTxt' and method 'onClick'");
    target.sitesOfMetasisTxt = finder.castView(view, R.id.sitesOfMetasisTxt, "field 'sitesOfMetasisTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Stored only. With no listener, the fragment reaches this layout through the field set here.
    view = finder.findRequiredView(source, R.id.currenttreatmentlinearLayout1, "field 'currenttreatmentlinearLayout1'");
    target.currenttreatmentlinearLayout1 = finder.castView(view, R.id.currenttreatmentlinearLayout1, "field 'currenttreatmentlinearLayout1'");
    view = finder.findRequiredView(source, R.id.pasttreatmentTxt, "field 'pasttreatmentTxt' and method 'onClick'");
    target.pasttreatmentTxt = finder.castView(view, R.id.pasttreatmentTxt, "field 'pasttreatmentTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pasttreatmentlinearLayout2, "field 'pasttreatmentlinearLayout2'");
    target.pasttreatmentlinearLayout2 = finder.castView(view, R.id.pasttreatmentlinearLayout2, "field 'pasttreatmentlinearLayout2'");
    // sharewithdocChk and termChk are bound without listeners, so any reading of their checked
    // state goes through the fields set here.
    view = finder.findRequiredView(source, R.id.sharewithdocChk, "field 'sharewithdocChk'");
    target.sharewithdocChk = finder.castView(view, R.id.sharewithdocChk, "field 'sharewithdocChk'");
    // savehealthRl is one of several save controls that all call the same onClick. The shared
    // debounce gate also drops a tap on a second save control that arrives before the posted
    // re-enable runs.
    view = finder.findRequiredView(source, R.id.savehealthRl, "field 'savehealthRl' and method 'onClick'");
    target.savehealthRl = finder.castView(view, R.id.savehealthRl, "field 'savehealthRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // whatBringsYouEdt, like nameEdt and notesEdt below, is a plain input field bound without a
    // listener.
    view = finder.findRequiredView(source, R.id.what_brings_youEdt, "field 'whatBringsYouEdt'");
    target.whatBringsYouEdt = finder.castView(view, R.id.what_brings_youEdt, "field 'whatBringsYouEdt'");
    view = finder.findRequiredView(source, R.id.measurementsaveTxt, "field 'measurementsaveTxt' and method 'onClick'");
    target.measurementsaveTxt = finder.castView(view, R.id.measurementsaveTxt, "field 'measurementsaveTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // notesTxt and notesTxtTitle, bound at the very end, are separate views; only notesTxt is
    // click-wired.
    view = finder.findRequiredView(source, R.id.notesTxt, "field 'notesTxt' and method 'onClick'");
    target.notesTxt = finder.castView(view, R.id.notesTxt, "field 'notesTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // savepersonalinfoBtn, saveStatusBtn and saveTreatmentBtn each call onClick with their own
    // view. Nothing else distinguishes the calls, so onClick must branch on id.
    view = finder.findRequiredView(source, R.id.savepersonalinfoBtn, "field 'savepersonalinfoBtn' and method 'onClick'");
    target.savepersonalinfoBtn = finder.castView(view, R.id.savepersonalinfoBtn, "field 'savepersonalinfoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.saveStatusBtn, "field 'saveStatusBtn' and method 'onClick'");
    target.saveStatusBtn = finder.castView(view, R.id.saveStatusBtn, "field 'saveStatusBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.saveTreatmentBtn, "field 'saveTreatmentBtn' and method 'onClick'");
    target.saveTreatmentBtn = finder.castView(view, R.id.saveTreatmentBtn, "field 'saveTreatmentBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // termChk sits between two click-wired save buttons but gets no listener itself.
    view = finder.findRequiredView(source, R.id.termChk, "field 'termChk'");
    target.termChk = finder.castView(view, R.id.termChk, "field 'termChk'");
    view = finder.findRequiredView(source, R.id.savesharewithBtn, "field 'savesharewithBtn' and method 'onClick'");
    target.savesharewithBtn = finder.castView(view, R.id.savesharewithBtn, "field 'savesharewithBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nameEdt, "field 'nameEdt'");
    target.nameEdt = finder.castView(view, R.id.nameEdt, "field 'nameEdt'");
    view = finder.findRequiredView(source, R.id.shareBtn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.shareBtn, "field 'shareBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // uploadaudioImg and uploadaudioTxt both route to onClick. Whether they share a branch depends
    // on how onClick matches their two ids.
    view = finder.findRequiredView(source, R.id.uploadaudioImg, "field 'uploadaudioImg' and method 'onClick'");
    target.uploadaudioImg = finder.castView(view, R.id.uploadaudioImg, "field 'uploadaudioImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notesEdt, "field 'notesEdt'");
    target.notesEdt = finder.castView(view, R.id.notesEdt, "field 'notesEdt'");
    view = finder.findRequiredView(source, R.id.savenotesBtn, "field 'savenotesBtn' and method 'onClick'");
    target.savenotesBtn = finder.castView(view, R.id.savenotesBtn, "field 'savenotesBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.noteshistoryTxt, "field 'noteshistoryTxt' and method 'onClick'");
    target.noteshistoryTxt = finder.castView(view, R.id.noteshistoryTxt, "field 'noteshistoryTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From closeLayout through audioLayout the views are bound without listeners, including
    // playImg, stopImg and recordstopImg. Any click handling on them is attached outside this
    // binder.
    view = finder.findRequiredView(source, R.id.closeLayout, "field 'closeLayout'");
    target.closeLayout = finder.castView(view, R.id.closeLayout, "field 'closeLayout'");
    view = finder.findRequiredView(source, R.id.doneTxt, "field 'doneTxt'");
    target.doneTxt = finder.castView(view, R.id.doneTxt, "field 'doneTxt'");
    // tiltle is used as spelled, matching R.id.tiltle. Renaming the field or the id means changing
    // this pair and the matching line in unbind together.
    view = finder.findRequiredView(source, R.id.tiltle, "field 'tiltle'");
    target.tiltle = finder.castView(view, R.id.tiltle, "field 'tiltle'");
    view = finder.findRequiredView(source, R.id.timeTxt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.timeTxt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.recordstopImg, "field 'recordstopImg'");
    target.recordstopImg = finder.castView(view, R.id.recordstopImg, "field 'recordstopImg'");
    view = finder.findRequiredView(source, R.id.playImg, "field 'playImg'");
    target.playImg = finder.castView(view, R.id.playImg, "field 'playImg'");
    view = finder.findRequiredView(source, R.id.stopImg, "field 'stopImg'");
    target.stopImg = finder.castView(view, R.id.stopImg, "field 'stopImg'");
    view = finder.findRequiredView(source, R.id.recordingnameTxt, "field 'recordingnameTxt'");
    target.recordingnameTxt = finder.castView(view, R.id.recordingnameTxt, "field 'recordingnameTxt'");
    view = finder.findRequiredView(source, R.id.audioLayout, "field 'audioLayout'");
    target.audioLayout = finder.castView(view, R.id.audioLayout, "field 'audioLayout'");
    // viewInstructionTxt and uploadaudioTxt are the last click-wired views; notesTxtTitle after
    // them has none.
    view = finder.findRequiredView(source, R.id.viewInstructionTxt, "field 'viewInstructionTxt' and method 'onClick'");
    target.viewInstructionTxt = finder.castView(view, R.id.viewInstructionTxt, "field 'viewInstructionTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uploadaudioTxt, "field 'uploadaudioTxt' and method 'onClick'");
    target.uploadaudioTxt = finder.castView(view, R.id.uploadaudioTxt, "field 'uploadaudioTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Final lookup. Once it returns, every field holds a non-null view of its declared type, since
    // each earlier step either succeeded or threw.
    view = finder.findRequiredView(source, R.id.notesTxtTitle, "field 'notesTxtTitle'");
    target.notesTxtTitle = finder.castView(view, R.id.notesTxtTitle, "field 'notesTxtTitle'");
  }

  /**
   * Clears each field set in bind, in the same order, so the fragment stops referencing the views.
   * It touches only fields: the click listeners stay on the views and still reference target.
   * Fragment code that runs after this reads null from every field listed here.
   */
  @Override
  public void unbind(T target) {
    // Each line here mirrors a lookup pair in bind. A field added to bind but not here keeps its
    // view reachable after unbind.
    target.bloodTypeSpinner = null;
    target.weightSpinner = null;
    target.ageSpinner = null;
    target.weightSpinner2 = null;
    target.uploadBloodTestTxt = null;
    target.uploadScreeningTxt = null;
    target.uploadLabReportTxt = null;
    target.cea_blood_tumor_markersTxt = null;
    target.ca_15_blood_tumor_markersTxt = null;
    target.uploadOtherReportTxt = null;
    target.her2StatusSpinner = null;
    target.erStatusSpinner = null;
    target.prStatusSpinner = null;
    target.breastCancerTypeSpinner = null;
    target.brca12StatusSpinner = null;
    target.yearDiagnosedHealthSpinner = null;
    target.stageSpinner = null;
    target.menopauseSpinner = null;
    target.sitesOfMetastasisSpinner = null;
    target.gradeSpinner = null;
    target.currenttreatmentSpinner = null;
    target.pasttreatmentSpinner = null;
    target.linearLayout1 = null;
    target.handnonsurgicalEdt = null;
    target.handsurgicalSideRightEdt = null;
    target.handrightArmEdt = null;
    target.measurementhistoryTxt = null;
    target.measurmentdateTxt = null;
    target.handdateTxt = null;
    target.wristnonsurgicalEdt = null;
    target.wristsurgicalSideRightEdt = null;
    target.wristrightArmEdt = null;
    target.wristdateTxt = null;
    target.forearmnonsurgicalEdt = null;
    target.forearmsurgicalSideRightEdt = null;
    target.forearmrightArmEdt = null;
    target.forearmdateTxt = null;
    target.upperarmnonsurgicalEdt = null;
    target.upperarmsurgicalSideRightEdt = null;
    target.upperarmrightArmEdt = null;
    target.upperarmdateTxt = null;
    target.uploadbloodImg = null;
    target.uploadscreeningImg = null;
    target.uploadlabImg = null;
    target.uploadotherlabImg = null;
    target.uploadceaBloodTumorMarkersImg = null;
    target.uploadca_15_blood_tumor_markersImg = null;
    target.currenttreatmentTxt = null;
    target.breastCancerTypeTxt = null;
    target.sitesOfMetasisTxt = null;
    target.currenttreatmentlinearLayout1 = null;
    target.pasttreatmentTxt = null;
    target.pasttreatmentlinearLayout2 = null;
    target.sharewithdocChk = null;
    target.savehealthRl = null;
    target.whatBringsYouEdt = null;
    target.measurementsaveTxt = null;
    target.notesTxt = null;
    target.savepersonalinfoBtn = null;
    target.saveStatusBtn = null;
    target.saveTreatmentBtn = null;
    target.termChk = null;
    target.savesharewithBtn = null;
    target.nameEdt = null;
    target.shareBtn = null;
    target.uploadaudioImg = null;
    target.notesEdt = null;
    target.savenotesBtn = null;
    target.noteshistoryTxt = null;
    target.closeLayout = null;
    target.doneTxt = null;
    target.tiltle = null;
    target.timeTxt = null;
    target.recordstopImg = null;
    target.playImg = null;
    target.stopImg = null;
    target.recordingnameTxt = null;
    target.audioLayout = null;
    target.viewInstructionTxt = null;
    target.uploadaudioTxt = null;
    // Matches the last field bound. unbind performs no lookups, so it does not depend on the
    // layout still existing, and a second call only writes null again.
    target.notesTxtTitle = null;
  }
}
