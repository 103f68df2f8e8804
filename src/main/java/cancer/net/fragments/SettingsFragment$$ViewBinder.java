/*
 * Binds the settings layout's views into the fields of a SettingsFragment and connects the
 * language button's click to the fragment. bind looks each view up by id in source, casts it to
 * the field's type and stores it on target. unbind sets those same fields back to null once the
 * view is torn down.
 */
package cancer.net.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cancer.net.R;

public class SettingsFragment$$ViewBinder<T extends cancer.net.fragments.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only long enough to cast and
    // assign it.
    View view;
    // The language button is both a bound field and a click target, so its view is looked up once
    // and used for both; the description string names both so a missing id produces a clear error.
    view = finder.findRequiredView(source, R.id.selectLanguageImgBtn, "field 'selectLanguageImgBtn' and method 'selectLanguageImgBtn'");
    target.selectLanguageImgBtn = finder.castView(view, R.id.selectLanguageImgBtn, "field 'selectLanguageImgBtn'");
    // The debouncing listener drops repeat clicks that arrive before an earlier one has been
    // handled, so a quick double tap toggles the language only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectLanguageImgBtn();
      }
    });
    // Each remaining lookup only fills a field; findRequiredView throws instead of returning null,
    // so the layout must contain every one of these ids or binding fails here.
    view = finder.findRequiredView(source, R.id.pushNotification_RV, "field 'pushNotificationRV'");
    target.pushNotificationRV = finder.castView(view, R.id.pushNotification_RV, "field 'pushNotificationRV'");
    view = finder.findRequiredView(source, R.id.homeScreen_RV, "field 'homeScreenRV'");
    target.homeScreenRV = finder.castView(view, R.id.homeScreen_RV, "field 'homeScreenRV'");
    view = finder.findRequiredView(source, R.id.changePin_RV, "field 'changePinRV'");
    target.changePinRV = finder.castView(view, R.id.changePin_RV, "field 'changePinRV'");
    view = finder.findRequiredView(source, R.id.changePassword_RV, "field 'changePasswordRV'");
    target.changePasswordRV = finder.castView(view, R.id.changePassword_RV, "field 'changePasswordRV'");
    view = finder.findRequiredView(source, R.id.privacyPolicy_RV, "field 'privacyPolicyRV'");
    target.privacyPolicyRV = finder.castView(view, R.id.privacyPolicy_RV, "field 'privacyPolicyRV'");
    view = finder.findRequiredView(source, R.id.logoutRL, "field 'logoutRL'");
    target.logoutRL = finder.castView(view, R.id.logoutRL, "field 'logoutRL'");
    view = finder.findRequiredView(source, R.id.notificationSwitch, "field 'notificationSwitch'");
    target.notificationSwitch = finder.castView(view, R.id.notificationSwitch, "field 'notificationSwitch'");
    view = finder.findRequiredView(source, R.id.changePasswordLl, "field 'changePasswordLl'");
    target.changePasswordLl = finder.castView(view, R.id.changePasswordLl, "field 'changePasswordLl'");
    view = finder.findRequiredView(source, R.id.feedback_RV, "field 'feedbackRV'");
    target.feedbackRV = finder.castView(view, R.id.feedback_RV, "field 'feedbackRV'");
    view = finder.findRequiredView(source, R.id.backUpRestoreRV, "field 'backUpRestoreRV'");
    target.backUpRestoreRV = finder.castView(view, R.id.backUpRestoreRV, "field 'backUpRestoreRV'");
    // Field and id keep the diclaimer spelling, so a renamed layout id must be changed here and in
    // the @Bind annotation together.
    view = finder.findRequiredView(source, R.id.diclaimer_RV, "field 'diclaimer_RV'");
    target.diclaimer_RV = finder.castView(view, R.id.diclaimer_RV, "field 'diclaimer_RV'");
    view = finder.findRequiredView(source, R.id.tutorials_RV, "field 'tutorialsRV'");
    target.tutorialsRV = finder.castView(view, R.id.tutorials_RV, "field 'tutorialsRV'");
    view = finder.findRequiredView(source, R.id.aboutUs_RV, "field 'aboutUsRV'");
    target.aboutUsRV = finder.castView(view, R.id.aboutUs_RV, "field 'aboutUsRV'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the fragment holds no destroyed views; the click
    // listener set on the language button is not removed here.
    target.selectLanguageImgBtn = null;
    target.pushNotificationRV = null;
    target.homeScreenRV = null;
    target.changePinRV = null;
    target.changePasswordRV = null;
    target.privacyPolicyRV = null;
    target.logoutRL = null;
    target.notificationSwitch = null;
    target.changePasswordLl = null;
    target.feedbackRV = null;
    target.backUpRestoreRV = null;
    target.diclaimer_RV = null;
    target.tutorialsRV = null;
    target.aboutUsRV = null;
  }
}
