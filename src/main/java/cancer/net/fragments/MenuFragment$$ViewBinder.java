/*
 * Connects MenuFragment's view fields to the views with matching ids inside the inflated menu
 * layout, and attaches click listeners that call the fragment's handler methods. bind runs one
 * lookup per field: findRequiredView fails with a message built from the description string if the
 * id is absent, and castView converts the result to the field's declared type. Every listener is a
 * DebouncingOnClickListener, which suppresses a rapid repeated click, and each one forwards to a
 * handler on the captured target. unbind sets all the fields assigned in bind back to null, so a
 * field added to one method must also be added to the other.
 */
package cancer.net.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.views.RoundedImageView;

/**
 * Binder for MenuFragment or any subclass of it; the target's fields and handler methods must be
 * reachable from this package because they are assigned and called directly.
 */
public class MenuFragment$$ViewBinder<T extends cancer.net.fragments.MenuFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Uses one local `view` for every lookup, so each setOnClickListener must stay directly after
   * its own findRequiredView; inserting another lookup between them would attach that listener to
   * the wrong view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The profile picture and user name views only get field assignments and no listener;
    // MenuFragment fills them from stored user data.
    view = finder.findRequiredView(source, R.id.profileImg, "field 'profileImg'");
    target.profileImg = finder.castView(view, R.id.profileImg, "field 'profileImg'");
    view = finder.findRequiredView(source, R.id.usernameText, "field 'usernameText'");
    target.usernameText = finder.castView(view, R.id.usernameText, "field 'usernameText'");
    // The description names both the field and the handler method, so a failed lookup reports
    // which binding in MenuFragment depends on this id.
    view = finder.findRequiredView(source, R.id.signSignUpLayout, "field 'signSignUpLayout' and method 'signSignUpLayout'");
    target.signSignUpLayout = finder.castView(view, R.id.signSignUpLayout, "field 'signSignUpLayout'");
    // Attaching a click listener also makes the view clickable, so the whole sign-in/profile row
    // responds to taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Calls the no-argument handler on the target captured in bind; the clicked view is not
          // passed on.
          target.signSignUpLayout();
        }
      });
    // Home, information, questions, trackers, reminder and forum rows all follow the same pattern:
    // find, cast, then forward clicks to the handler of the same name.
    view = finder.findRequiredView(source, R.id.homeLayout, "field 'homeLayout' and method 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.homeLayout, "field 'homeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.homeLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.infoLayout, "field 'infoLayout' and method 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.infoLayout, "field 'infoLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.infoLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.queLayout, "field 'queLayout' and method 'queLayout'");
    target.queLayout = finder.castView(view, R.id.queLayout, "field 'queLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.queLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.systrackerLayout, "field 'systrackerLayout' and method 'systrackerLayout'");
    target.systrackerLayout = finder.castView(view, R.id.systrackerLayout, "field 'systrackerLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.systrackerLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.moodtrackerLayout, "field 'moodtrackerLayout' and method 'moodtrackerLayout'");
    target.moodtrackerLayout = finder.castView(view, R.id.moodtrackerLayout, "field 'moodtrackerLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.moodtrackerLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.menureminderLayout, "field 'menureminderLayout' and method 'menureminderLayout'");
    target.menureminderLayout = finder.castView(view, R.id.menureminderLayout, "field 'menureminderLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.menureminderLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.forumLayout, "field 'forumLayout' and method 'forumLayout'");
    target.forumLayout = finder.castView(view, R.id.forumLayout, "field 'forumLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.forumLayout();
        }
      });
    // The tutorials, settings, about-us and logout rows are wired the same way, each to its own
    // no-argument handler.
    view = finder.findRequiredView(source, R.id.tutorialsLayout, "field 'tutorialsLayout' and method 'tutorialsLayout'");
    target.tutorialsLayout = finder.castView(view, R.id.tutorialsLayout, "field 'tutorialsLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tutorialsLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.settingLayout, "field 'settingLayout' and method 'settingLayout'");
    target.settingLayout = finder.castView(view, R.id.settingLayout, "field 'settingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.settingLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.aboutusLayout, "field 'aboutusLayout' and method 'aboutusLayout'");
    target.aboutusLayout = finder.castView(view, R.id.aboutusLayout, "field 'aboutusLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.aboutusLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.logoutLayout, "field 'logoutLayout' and method 'logoutLayout'");
    target.logoutLayout = finder.castView(view, R.id.logoutLayout, "field 'logoutLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logoutLayout();
        }
      });
    // Both the drawer's root layout and its scroll view get listeners, even though their handlers
    // have empty bodies; the listener still makes each view clickable.
    view = finder.findRequiredView(source, R.id.layout_left_menu, "field 'layoutLeftMenu' and method 'layout_left_menu'");
    target.layoutLeftMenu = finder.castView(view, R.id.layout_left_menu, "field 'layoutLeftMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.layout_left_menu();
        }
      });
    // The id is sv_left_menu, while the field and handler are named svLeftMenu.
    view = finder.findRequiredView(source, R.id.sv_left_menu, "field 'svLeftMenu' and method 'svLeftMenu'");
    target.svLeftMenu = finder.castView(view, R.id.sv_left_menu, "field 'svLeftMenu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.svLeftMenu();
        }
      });
    // Contact, patient stories, drink water and oncology-centre rows follow; the oncology handler
    // uses the underscored name oncology_centerLayout.
    view = finder.findRequiredView(source, R.id.contactLayout, "field 'contactLayout' and method 'contactLayout'");
    target.contactLayout = finder.castView(view, R.id.contactLayout, "field 'contactLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.contactLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.patientLayout, "field 'patientLayout' and method 'patientLayout'");
    target.patientLayout = finder.castView(view, R.id.patientLayout, "field 'patientLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.patientLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.menudrinkwaterLayout, "field 'menudrinkwaterLayout' and method 'menudrinkwaterLayout'");
    target.menudrinkwaterLayout = finder.castView(view, R.id.menudrinkwaterLayout, "field 'menudrinkwaterLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.menudrinkwaterLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.oncology_centerLayout, "field 'oncologyCenterLayout' and method 'oncology_centerLayout'");
    target.oncologyCenterLayout = finder.castView(view, R.id.oncology_centerLayout, "field 'oncologyCenterLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.oncology_centerLayout();
        }
      });
    // The library header shares a handler with the utility header below; it calls onClick with the
    // clicked view so the fragment can switch on its id.
    view = finder.findRequiredView(source, R.id.libraryLayout, "field 'libraryLayout' and method 'onClick'");
    target.libraryLayout = finder.castView(view, R.id.libraryLayout, "field 'libraryLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Passes the clicked view p0 so that onClick can tell the library and utility headers
          // apart.
          target.onClick(p0);
        }
      });
    // The library sub-menu container gets no listener; its visibility is changed by the fragment's
    // onClick and onResume.
    view = finder.findRequiredView(source, R.id.librarySubMenu, "field 'librarySubMenu'");
    target.librarySubMenu = finder.castView(view, R.id.librarySubMenu, "field 'librarySubMenu'");
    // Second view routed to the shared onClick(View) handler.
    view = finder.findRequiredView(source, R.id.utilityLayout, "field 'utilityLayout' and method 'onClick'");
    target.utilityLayout = finder.castView(view, R.id.utilityLayout, "field 'utilityLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Container for the utility sub-menu, shown and hidden the same way as librarySubMenu.
    view = finder.findRequiredView(source, R.id.utilitySubMenuLayout, "field 'utilitySubMenuLayout'");
    target.utilitySubMenuLayout = finder.castView(view, R.id.utilitySubMenuLayout, "field 'utilitySubMenuLayout'");
    // The four arrow ImageViews have no listeners; the fragment swaps their visibility to show
    // which sub-menu is open.
    view = finder.findRequiredView(source, R.id.libraryarrowIconnext, "field 'libraryarrowIconnext'");
    target.libraryarrowIconnext = finder.castView(view, R.id.libraryarrowIconnext, "field 'libraryarrowIconnext'");
    view = finder.findRequiredView(source, R.id.unityarrowIconnext, "field 'unityarrowIconnext'");
    target.unityarrowIconnext = finder.castView(view, R.id.unityarrowIconnext, "field 'unityarrowIconnext'");
    view = finder.findRequiredView(source, R.id.libraryarrowIcondown, "field 'libraryarrowIcondown'");
    target.libraryarrowIcondown = finder.castView(view, R.id.libraryarrowIcondown, "field 'libraryarrowIcondown'");
    view = finder.findRequiredView(source, R.id.unityarrowIconDown, "field 'unityarrowIconDown'");
    target.unityarrowIconDown = finder.castView(view, R.id.unityarrowIconDown, "field 'unityarrowIconDown'");
    // The text views from here on are menu labels that the fragment re-cases with menutitleTxt
    // after binding.
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.libraryTxt, "field 'libraryTxt'");
    target.libraryTxt = finder.castView(view, R.id.libraryTxt, "field 'libraryTxt'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
    view = finder.findRequiredView(source, R.id.unityTxt, "field 'unityTxt'");
    target.unityTxt = finder.castView(view, R.id.unityTxt, "field 'unityTxt'");
    view = finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.text6 = finder.castView(view, R.id.text6, "field 'text6'");
    view = finder.findRequiredView(source, R.id.text7, "field 'text7'");
    target.text7 = finder.castView(view, R.id.text7, "field 'text7'");
    view = finder.findRequiredView(source, R.id.text8, "field 'text8'");
    target.text8 = finder.castView(view, R.id.text8, "field 'text8'");
    view = finder.findRequiredView(source, R.id.text9, "field 'text9'");
    target.text9 = finder.castView(view, R.id.text9, "field 'text9'");
    view = finder.findRequiredView(source, R.id.text10, "field 'text10'");
    target.text10 = finder.castView(view, R.id.text10, "field 'text10'");
    view = finder.findRequiredView(source, R.id.text11, "field 'text11'");
    target.text11 = finder.castView(view, R.id.text11, "field 'text11'");
    view = finder.findRequiredView(source, R.id.text12, "field 'text12'");
    target.text12 = finder.castView(view, R.id.text12, "field 'text12'");
    view = finder.findRequiredView(source, R.id.text13, "field 'text13'");
    target.text13 = finder.castView(view, R.id.text13, "field 'text13'");
    // Only bound as a field; nothing in the fragment changes it.
    view = finder.findRequiredView(source, R.id.unityIcon, "field 'unityIcon'");
    target.unityIcon = finder.castView(view, R.id.unityIcon, "field 'unityIcon'");
    // The health profile row is bound last; its handler checks for a signed-in user before
    // navigating.
    view = finder.findRequiredView(source, R.id.healthprofileLayout, "field 'healthprofileLayout' and method 'healthprofileLayout'");
    target.healthprofileLayout = finder.castView(view, R.id.healthprofileLayout, "field 'healthprofileLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.healthprofileLayout();
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views.
   * MenuFragment calls this from onDestroyView, after which these fields are null until the next
   * bind.
   */
  @Override public void unbind(T target) {
    // Order matches bind so a field added there can be matched here.
    target.profileImg = null;
    target.usernameText = null;
    target.signSignUpLayout = null;
    target.homeLayout = null;
    target.infoLayout = null;
    target.queLayout = null;
    target.systrackerLayout = null;
    target.moodtrackerLayout = null;
    target.menureminderLayout = null;
    target.forumLayout = null;
    target.tutorialsLayout = null;
    target.settingLayout = null;
    target.aboutusLayout = null;
    target.logoutLayout = null;
    target.layoutLeftMenu = null;
    target.svLeftMenu = null;
    target.contactLayout = null;
    target.patientLayout = null;
    target.menudrinkwaterLayout = null;
    target.oncologyCenterLayout = null;
    target.libraryLayout = null;
    target.librarySubMenu = null;
    target.utilityLayout = null;
    target.utilitySubMenuLayout = null;
    target.libraryarrowIconnext = null;
    target.unityarrowIconnext = null;
    target.libraryarrowIcondown = null;
    target.unityarrowIconDown = null;
    target.text1 = null;
    target.libraryTxt = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.unityTxt = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
    target.text9 = null;
    target.text10 = null;
    target.text11 = null;
    target.text12 = null;
    target.text13 = null;
    target.unityIcon = null;
    target.healthprofileLayout = null;
  }
}
