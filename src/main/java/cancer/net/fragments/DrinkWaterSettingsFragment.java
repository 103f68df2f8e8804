/*
 * Shows how much water is still left to drink and lets the user log drinks against it. onResume
 * reloads the remaining millilitres, the glass size and the bottle frame count from stored
 * preferences and draws them. A tap on add slides up a panel of glass sizes, and picking one or
 * typing an amount opens a confirmation dialog. Confirming subtracts the amount, advances the
 * bottle image through emptyAnimation, and saves the new remainder through setQuantity. The
 * in-memory total, frame count and panel flag live in fields that persist across resumes, while
 * the stored preferences carry them across launches.
 */
package cancer.net.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.DrinkWaterActivity;
import cancer.net.application.MyApplication;
import cancer.net.datacontroller.Constants;
import cancer.net.textstyle.EditTextOpenSansRegular;
import cancer.net.textstyle.TextViewOpenSansBold;
import cancer.net.textstyle.TextViewOpenSansRegular;

import junit.framework.Assert;

import static cancer.net.datacontroller.Constants.DRINK_WATER_ONE_TIME;
import static cancer.net.datacontroller.Constants.ONE_GLASS_EQUALS;
import static cancer.net.datacontroller.Constants.SAVEWATER_QUANTATY;
import static cancer.net.datacontroller.Constants.SAVE_EMPTY_WATER;

public class DrinkWaterSettingsFragment extends Fragment {
    @Bind(R.id.NotificationSwitch)
    SwitchCompat NotificationSwitch;
    @Bind(R.id.topTxt)
    TextViewOpenSansBold topTxt;
    @Bind(R.id.bottelImg)
    ProgressBar bottelImg;
    @Bind(R.id.imageBottle)
    ImageView imageBottle;
    @Bind(R.id.adddrinkImg)
    ImageView adddrinkImg;
    @Bind(R.id.settingImg)
    ImageView settingImg;
    @Bind(R.id.customEdt)
    EditTextOpenSansRegular customEdt;
    @Bind(R.id.halfGlassTxt)
    TextViewOpenSansRegular halfGlassTxt;
    @Bind(R.id.halfLayout)
    LinearLayout halfLayout;
    @Bind(R.id.oneGlassTxt)
    TextViewOpenSansRegular oneGlassTxt;
    @Bind(R.id.oneLayout)
    LinearLayout oneLayout;
    @Bind(R.id.twoGlassTxt)
    TextViewOpenSansRegular twoGlassTxt;
    @Bind(R.id.twoLayout)
    LinearLayout twoLayout;
    @Bind(R.id.threeGlassTxt)
    TextViewOpenSansRegular threeGlassTxt;
    @Bind(R.id.threeLayout)
    LinearLayout threeLayout;
    @Bind(R.id.horizontalLayout)
    public LinearLayout horizontalLayout;
    @Bind(R.id.mainLayout)
    RelativeLayout mainLayout;
    /**
     * Millilitres in one glass; the half, double and triple buttons scale it.
     */
    private int oneGlassQuantity;

    /**
     * True while horizontalLayout is slid up; background and settings taps use it to close the
     * panel instead of acting.
     */
    private boolean showquatatyLayout = false;
    int remainingQua = 0;
    public static int LOAD_DRINK_WATERR = 15;
    /**
     * Millilitres still to drink, kept in step with the stored remainder; stays 0 when none is
     * saved, which also makes the progress bar's maximum 0.
     */
    int waterQuantity_Total;
    AnimationDrawable mframeAnimation = null;
    /**
     * Count of full bottle frames out of 40; the drawable shown is bottle(40 - totalFrame), so
     * more drinking means a higher index.
     */
    int totalFrame;
    @Bind(R.id.waterExtimateTxt)
    TextViewOpenSansBold waterExtimateTxt;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_drink_water, container, false);
        ButterKnife.bind(this, view);

        // The stored state is applied before the listener is attached, so this initial setChecked
        // does not write the preference back.
        NotificationSwitch.setChecked(MyApplication.getBooleanPrefs("drinkLocalNotification"));
        NotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("drinkLocalNotification ", "" + isChecked);
                MyApplication.saveBooleanPrefs("drinkLocalNotification", isChecked);
            }
        });

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();

        String oneGlass = MyApplication.getStringPrefs(ONE_GLASS_EQUALS);
        // Seeds a 200 ml glass on first use so the parse below has a number to read.
        if (TextUtils.isEmpty(oneGlass)) {
            MyApplication.saveStringPrefs(ONE_GLASS_EQUALS, "200");
        }

        oneGlassQuantity = Integer.parseInt(MyApplication.getStringPrefs(ONE_GLASS_EQUALS));
        // Integer division: a 201 ml glass shows 100 ML for half.
        halfGlassTxt.setText((oneGlassQuantity / 2) + " ML");
        oneGlassTxt.setText(oneGlassQuantity + " ML");
        twoGlassTxt.setText((oneGlassQuantity * 2) + " ML");
        threeGlassTxt.setText((oneGlassQuantity * 3) + " ML");

        // Only the value en_IN gets the English text; every other language setting gets the other
        // message.
        if (MyApplication.getUserData(Constants.LANGUAGE).equalsIgnoreCase("en_IN")) {
            waterExtimateTxt.setText("estimated as " + oneGlassQuantity + " ml");
        } else {
            waterExtimateTxt.setText(oneGlassQuantity + " ml olarak hesaplanmıştır.");
        }

        // Without a saved remainder the fields keep the values from the previous resume, 0 on a
        // fresh fragment.
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs(SAVEWATER_QUANTATY))) {
            waterQuantity_Total = Integer.parseInt(MyApplication.getStringPrefs(SAVEWATER_QUANTATY));
            remainingQua = waterQuantity_Total;
            setQuantity("" + waterQuantity_Total);
        }

        // Bottle frames are drawables named bottle1..bottle40
        if (!TextUtils.isEmpty(MyApplication.getStringPrefs(SAVE_EMPTY_WATER))) {
            totalFrame = Integer.parseInt(MyApplication.getStringPrefs(SAVE_EMPTY_WATER));
            // Example: 30 full frames saved shows bottle10.
            int total_emptyFrame = 40 - totalFrame;
            String name = "bottle" + total_emptyFrame;
            int res_id = getDrawable(getActivity(), name);
            imageBottle.setBackgroundResource(res_id);
        } else {
            // No saved frame count: a positive remainder means a full bottle with 40 frames;
            // otherwise the empty image.
            if (waterQuantity_Total > 0) {
                totalFrame = 40;
                imageBottle.setBackgroundResource(R.drawable.bottle1);
            } else {
                imageBottle.setBackgroundResource(R.drawable.bottle40);
            }
        }

        // Set again on every resume, replacing the previous listener; returning false leaves the
        // editor's own Done handling in place. The typed text is parsed as an int, so non-numeric
        // input throws.
        customEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE && !TextUtils.isEmpty(customEdt.getText())) {
                    popupAddedWater(Integer.parseInt(customEdt.getText().toString()));
                }
                return false;
            }
        });

        // Maximum and progress start equal, so the bar is full at resume and setQuantity lowers it
        // against this maximum.
        bottelImg.setMax(waterQuantity_Total);
        bottelImg.setProgress(waterQuantity_Total);

    }

    @OnClick({R.id.adddrinkImg, R.id.halfLayout, R.id.settingImg, R.id.oneLayout, R.id.twoLayout, R.id.threeLayout, R.id.mainLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainLayout:
                if (showquatatyLayout) {
                    uptoButtom(horizontalLayout);
                    showquatatyLayout = false;
                }
                break;

            case R.id.adddrinkImg:
                showquatatyLayout = true;
                buttomtoUp(horizontalLayout);

                break;

            // With the panel open, the first tap only closes it; a second tap opens the drink
            // settings screen.
            case R.id.settingImg:
                if (showquatatyLayout) {
                    uptoButtom(horizontalLayout);
                    showquatatyLayout = false;
                } else {
                    startActivity(new Intent(getActivity(), DrinkWaterActivity.class));
                }
                break;

            case R.id.halfLayout:
                // Float division then truncation: a 201 ml glass logs 100 ml.
                popupAddedWater((int) (oneGlassQuantity / 2.0f));
                break;

            case R.id.oneLayout:
                popupAddedWater(oneGlassQuantity);
                break;

            case R.id.twoLayout:
                popupAddedWater(oneGlassQuantity * 2);
                break;

            case R.id.threeLayout:
                popupAddedWater(oneGlassQuantity * 3);
                break;
        }

    }

    /**
     * Shows the glass-size panel; the fragment calls it with horizontalLayout and sets
     * showquatatyLayout alongside each call.
     */
    public void buttomtoUp(View view) {
        Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_up);

        view.startAnimation(bottomUp);
        view.setVisibility(View.VISIBLE);

    }

    public void uptoButtom(View view) {
        Animation bottomUp = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_down);

        view.startAnimation(bottomUp);
        view.setVisibility(View.GONE);

    }

    /**
     * Stores qua as the new remainder, so it must be a decimal integer string; ProgressBar clamps
     * the progress to its maximum, and remainingQua mirrors the parsed value.
     */
    public void setQuantity(String qua) {

        MyApplication.saveStringPrefs(SAVEWATER_QUANTATY, qua);
        bottelImg.setProgress(Integer.parseInt(qua));
        String text = getResources().getString(R.string.todayistillneedtodrink) + "\n" + "<font color='red'>" + qua + "</font>" + getResources().getString(R.string.mlwater);
        topTxt.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        remainingQua = Integer.parseInt(qua);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the generated binder; a new onCreateView rebinds them.
        ButterKnife.unbind(this);
    }


    /**
     * Removes the frames worth emptyBottle ml and saves the new full-frame count. Example:
     * totalWater 2000 with 40 frames gives 50 ml per frame; drinking 200 removes 4, leaving 36 and
     * showing bottle4. loadFrame, a divisor, is at least 1: 30 ml left over 40 frames would give 0.
     */
    public void emptyAnimation(int emptyBottle, int totalWater) {


        // totalWater is the remaining amount saved before this drink; 0 when none was saved.
        if (totalWater > 0) {

            // Prefers the saved full-frame count; values written by this class are 2 or more,
            // since smaller ones are cleared below, so totalFrame is nonzero as a divisor.
            if (!TextUtils.isEmpty(MyApplication.getStringPrefs(SAVE_EMPTY_WATER))) {
                totalFrame = Integer.parseInt(MyApplication.getStringPrefs(SAVE_EMPTY_WATER));
            } else {
                totalFrame = 40;
            }

            int loadFrame = Math.max(1, totalWater / totalFrame);
            // Integer division truncates before rounding: 230 ml at 50 ml per frame removes 4
            // frames, not 4.6.
            int emptyloadFrame = Math.round(emptyBottle / loadFrame);
            totalFrame = totalFrame - emptyloadFrame;
            // Empty frames double as the drawable index.
            int remainingFrame = 40 - totalFrame;

            String name = "bottle" + remainingFrame;

            Log.v("handling_of_bottle ", "" + loadFrame + " " + emptyloadFrame + " " + totalFrame + " " + remainingFrame);

            int res_id = getDrawable(getActivity(), name);
            imageBottle.setBackgroundResource(res_id);

            MyApplication.saveStringPrefs(SAVE_EMPTY_WATER, String.valueOf(totalFrame));

            // Under 2 full frames the count is cleared and the empty image shown; a negative
            // count, which would name a drawable past bottle40 with no match, also ends here. The
            // next drink then starts again from 40 frames.
            if (totalFrame < 2) {
                MyApplication.saveStringPrefs(SAVE_EMPTY_WATER, "");
                imageBottle.setBackgroundResource(R.drawable.bottle40);
            }

        }

    }

    /**
     * Non-cancelable confirmation: OK logs water ml, and undo dismisses with no change.
     */
    public void popupAddedWater(final int water) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("" + getResources().getString(R.string.app_name));
        builder.setMessage(water + getString(R.string.water_added)).setCancelable(
                false).setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();


                        if (waterQuantity_Total >= water) {
                            waterQuantity_Total = waterQuantity_Total - water;
                            if (waterQuantity_Total >= 0) {
                                // emptyAnimation reads the remainder still stored from before this
                                // drink, so it must run before setQuantity overwrites it.
                                emptyAnimation(water, Integer.parseInt(MyApplication.getStringPrefs(SAVEWATER_QUANTATY)));
                                MyApplication.saveStringPrefs(DRINK_WATER_ONE_TIME, "" + water);
                                setQuantity("" + waterQuantity_Total);
                                MyApplication.getInstance().hideSoftKeyBoard(getActivity());
                                uptoButtom(horizontalLayout);
                                showquatatyLayout = false;
                            }
                        } else {
                            // Drinking more than remains: emptyAnimation gets the in-memory
                            // remainder before clamping, e.g. 150 ml left and 200 drunk passes
                            // (200, 150), then the total becomes 0.
                            emptyAnimation(water, waterQuantity_Total);
                            MyApplication.saveStringPrefs(DRINK_WATER_ONE_TIME, "" + water);
                            waterQuantity_Total = 0;
                            setQuantity("" + 0);
                            MyApplication.getInstance().hideSoftKeyBoard(getActivity());
                            uptoButtom(horizontalLayout);
                            showquatatyLayout = false;

                        }

                    }

                }).setNegativeButton(R.string.undo,
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });

        builder.show();
    }

    /**
     * Resolves a drawable by name in the app's package; getIdentifier returns 0 when no drawable
     * matches, and the asserts throw on a null context or name.
     */
    public static int getDrawable(Context context, String name) {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }


}
