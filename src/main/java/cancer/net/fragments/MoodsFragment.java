/*
 * Shows a month calendar of recorded moods, with the mood and notes for one chosen day, a way to
 * add a mood and a Facebook link share. onCreateView sets up the share dialog, binds the views and
 * calls setData, which loads every mood into a MoodsAdapter for the day grid and shows today's
 * entry through loadMood. Arrow taps and horizontal flings move calendar a month at a time and
 * redraw the header and grid. A day tap stores that day in selectedDate, which both the panel and
 * the add-mood screen use.
 */
package cancer.net.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cancer.net.R;
import cancer.net.activities.AddMoodActivity;
import cancer.net.activities.ExpandableHeightGridView;
import cancer.net.activities.MainActivity;
import cancer.net.adapter.MoodsAdapter;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.textstyle.TextViewOpenSansRegular;
import cancer.net.wrapper.MoodWrapper;

import com.andexert.library.RippleView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MoodsFragment extends Fragment {

	@Bind(R.id.previous_month)
	ImageView previousMonth;

	@Bind(R.id.next_month)
	ImageView nextMonth;

	@Bind(R.id.current_month)
	TextView currentMonth;

	@Bind(R.id.calendar_header)
	RelativeLayout calendarHeader;

	@Bind(R.id.calendar_days_grid)
	ExpandableHeightGridView calendarDaysGrid;

	@Bind(R.id.calendar_grid)
	ExpandableHeightGridView calendarGrid;

	@Bind(R.id.calendar_switcher)
	ViewSwitcher calendarSwitcher;

	@Bind(R.id.addMood_rl)
	RippleView addMood_rl;

	@Bind(R.id.moodImgView)
	ImageView moodImgView;

	@Bind(R.id.moodTxt)
	TextViewOpenSansRegular moodTxt;

	@Bind(R.id.moodLl)
	LinearLayout moodLl;

	@Bind(R.id.notesTxt)
	TextView notesTxt;

	@Bind(R.id.shareImgBtn)
	ImageButton shareImgBtn;

	private ShareDialog shareDialog;

	/**
	 * Static, so it is shared by every instance of this fragment and keeps its month while the
	 * process lives; onNextMonth and onPreviousMonth step it together with calendar.
	 */
	private static Calendar calendarCurrent = Calendar.getInstance();

	public static long DATE_OF_PERIOD = 0;
	private MoodsAdapter moodsAdapter;
	private String monthYearDb = "";
	/**
	 * The month on display: setData resets it to now, the month handlers step it, and the
	 * day-click handler reads its year and month to build the selected day.
	 */
	private Calendar calendar = Calendar.getInstance();
	private Activity activity;
	private final Locale locale = Locale.getDefault();
	private CallbackManager callbackManager;
	/**
	 * Key of the day shown in the panel, as zero-padded MM-dd-yyyy; for example, month index 2 and
	 * day 5 give 03-05 followed by the year. loadMood looks the mood up by it, and the add-mood
	 * screen receives it as the date extra.
	 */
	private String selectedDate = "";

	private Toolbar toolbar;
	/**
	 * Set by getCurrentDate to the moment setData ran; the day-click handler sets
	 * seletedTimeInMillies.
	 */
	long currentTimeInMillies = 0;
	long seletedTimeInMillies = 0;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_moods, container, false);
		// The SDK is initialised before the callback manager and share dialog are created.
		FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
		LoginManager.getInstance().setLoginBehavior(LoginBehavior.SUPPRESS_SSO);
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(getActivity());
		// Share results reach this callback only because onActivityResult forwards every result to
		// callbackManager.
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(FacebookException error) {
				error.printStackTrace();
			}
		});
		// Binding must come before any use of the view fields below; onDestroyView clears them
		// again.
		ButterKnife.bind(this, view);
		calendarGrid.setExpanded(true);
		calendarDaysGrid.setExpanded(true);
		// getUiComponent calls setData, so the grid is filled and today's mood is shown before the
		// view is returned.
		getUiComponent();

		addMood_rl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// A mood may be added only when the selected time is at most 100,000 ms (100 s)
				// after now. Before any tap the selected time is 0, so the check passes.
				if(Calendar.getInstance().getTimeInMillis() + 100000 >= seletedTimeInMillies)
					startActivity(new Intent(getActivity(), AddMoodActivity.class).putExtra("date", selectedDate));
				else
					MyApplication.showMessage(getActivity(),getString(R.string.cannot_add_mood));
			}
		});

		shareImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareFacebook();
			}
		});


		return view;
	}

	/**
	 * getApplicationInfo throws NameNotFoundException when the Facebook app package is absent,
	 * which becomes false.
	 */
	private boolean isFBInstalled() {
		try {
			getActivity().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
			return true;
		} catch(PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void shareFacebook() {
		// Nothing happens when the SDK reports that a link share cannot be shown.
		if(ShareDialog.canShow(ShareLinkContent.class)) {
			String image="";
			// The image is picked by matching the panel's label against the same localised strings
			// that loadMood writes. A label that matches none, such as the empty one for a day
			// without a mood, leaves the content URL empty.
			if(moodTxt.getText().toString().equalsIgnoreCase(getString(R.string.mood_happy))){
				image="http://moodshare.example/images/mood_happy.png";
			}else if(moodTxt.getText().toString().equalsIgnoreCase(getString(R.string.mood_flirty))){
				image="http://moodshare.example/images/mood_flirty.png";
			}else if(moodTxt.getText().toString().equalsIgnoreCase(getString(R.string.mood_sad))){
				image="http://moodshare.example/images/mood_sad.png";
			}else if(moodTxt.getText().toString().equalsIgnoreCase(getString(R.string.mood_tense))){
				image="http://moodshare.example/images/mood_tense.png";
			}else if(moodTxt.getText().toString().equalsIgnoreCase(getString(R.string.mood_panic))){
				image="http://moodshare.example/images/mood_panic.png";
			}else if(moodTxt.getText().toString().equalsIgnoreCase(getString(R.string.mood_angry))){
				image="http://moodshare.example/images/mood_angry.png";
			}
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle(moodTxt.getText().toString())
					.setContentDescription(notesTxt.getText().toString())
					.setContentUrl(Uri.parse(image))
					.build();

			shareDialog.show(linkContent);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound view fields are null, so nothing may touch them until onCreateView
		// binds again.
		ButterKnife.unbind(this);
	}

	private void getUiComponent() {

		// A stored language of en_IN, compared without regard to case, gives the English share
		// icon; any other value gives the alternative one.
		if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN"))
			shareImgBtn.setImageResource(R.drawable.share_fb);
		else
			shareImgBtn.setImageResource(R.drawable.share_fb_turk);

		setData();

	}

	public void setData() {

		// The touch listener below captures this detector, so flings on the day grid reach
		// SwipeGesture.
		final GestureDetector swipeDetector = new GestureDetector(getActivity(), new SwipeGesture(getActivity()));
		DBAdapter db = new DBAdapter(getActivity());
		// Open the database
		db.openDatabase();
		// Every stored mood is read once here and handed to the adapter, and the database is
		// closed before the views are filled.
		ArrayList<MoodWrapper> wrapperList = db.getMoods();

		db.close();

		// Resetting calendar to now makes each call return the view to the current month.
		calendar = Calendar.getInstance();

		moodsAdapter = new MoodsAdapter(getActivity(), calendar, wrapperList);

		// Must come after the adapter is created, because updateCurrentMonth calls moodsAdapter.
		updateCurrentMonth();

		calendarGrid.setOnItemClickListener(new DayItemClickListener());

		calendarGrid.setAdapter(moodsAdapter);

		calendarGrid.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector's result is returned, so the grid handles the event itself only
				// when the detector did not consume it.
				return swipeDetector.onTouchEvent(event);
			}
		});

		// Weekday header labels come from a string array, one cell each.
		calendarDaysGrid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_day, getResources().getStringArray(R.array.days_array)));


		// Besides returning today's key, this sets currentTimeInMillies, the time the page was
		// set up.
		selectedDate = getCurrentDate();
		loadMood();

	}

	/**
	 * Builds today's key with a zero-padded month and day; for example, month index 8 and day 7
	 * give 09-07 followed by the year. Calendar months start at 0, hence the +1.
	 */
	private String getCurrentDate() {

		Calendar cal_ = Calendar.getInstance();
		currentTimeInMillies = cal_.getTimeInMillis();
		int day = cal_.get(Calendar.DATE);
		int month = cal_.get(Calendar.MONTH);

		String dayString = "" + day;
		String monthString = "" + (month + 1);

		if ((month + 1) < 10) {
			monthString = "0" + (month + 1);
		}

		if (day < 10) {
			dayString = "0" + day;
		}

		return monthString + "-" + dayString + "-" + cal_.get(Calendar.YEAR);
	}

	/**
	 * Returns the day, the one-based month and the year, in that order, for the given epoch
	 * milliseconds in the default time zone.
	 */
	private int[] getDate(long milliSeconds) {
		int[] date_ = new int[3];
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds);
		date_[0] = calendar.get(Calendar.DATE);
		date_[1] = calendar.get(Calendar.MONTH) + 1;
		date_[2] = calendar.get(Calendar.YEAR);

		return date_;
	}

	/**
	 * Parses a day-month-year string; on a parse failure it prints the trace and returns 0.
	 */
	private long getMillis(String date) {

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

		long millis = 0;
		try {
			Date selectedDate = sdf.parse(date);
			millis = selectedDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millis;

	}

	/**
	 * Turns an MM-dd-yyyy key into a short month name, day and year, such as 03-05 becoming Mar 05
	 * with the year; the month abbreviation follows the default locale, and a parse failure
	 * returns an empty string.
	 */
	private String formateDate(String dateString) {
		String s = "";

		try {
			SimpleDateFormat originalFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
			SimpleDateFormat targetFormat = new SimpleDateFormat("MMM dd yyyy");
			Date date = originalFormat.parse(dateString);
			s = targetFormat.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * Converts a 24-hour HH-mm string to 12-hour hh:mm with a day-half marker; for example, 14-30
	 * gives 02:30 PM in an English locale. The printed lines are diagnostics only, and an input
	 * that cannot be parsed yields an empty string.
	 */
	private String formateTime(String timeString) {

		String oriTime = "";
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("HH-mm");

			Date dateObj = sdf.parse(timeString);

			System.out.println(dateObj);
			System.out.println(new SimpleDateFormat("K:mm").format(dateObj));

			SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");

			Date dt = null;
			try {
				dt = sdf.parse(timeString);
				System.out.println("Time Display: " + sdfs.format(dt));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			oriTime = sdfs.format(dt);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return oriTime;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forwarded first and for every request, so the Facebook SDK can complete share flows
		// before this fragment handles its own codes.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Only request code 55 with RESULT_OK redraws the month; other codes and results are
			// ignored here.
			case 55:
				switch (resultCode) {
					case Activity.RESULT_OK:

						refereshAllViews();

						break;
					default:
						break;
				}
				break;

			default:
				break;
		}

	}

	/**
	 * Redraws the header and makes the grid rebind its cells from the adapter.
	 */
	private void refereshAllViews() {

		updateCurrentMonth();
		moodsAdapter.notifyDataSetChanged();
	}

	private void changeLastDayPeriod() {
		updateCurrentMonth();
		moodsAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.previous_month)
	public void previous_month() {
		onPreviousMonth();
	}

	@OnClick(R.id.next_month)
	public void next_month() {
		onNextMonth();
	}

	protected void updateCurrentMonth() {

		// The adapter recomputes its days before the header changes; %tB formats calendar as the
		// full month name in the locale captured when the fragment was created.
		moodsAdapter.refreshDays(monthYearDb);

		currentMonth.setText(String.format(locale, "%tB", calendar) + " " + calendar.get(Calendar.YEAR));

		System.out.println(
				"calender>>>>" + String.format(locale, "%tB", calendar) + " " + calendar.get(Calendar.YEAR) + ">>>"
						+ calendar.get(Calendar.MONTH));

	}

	public void switchLanguage() {

		// Expects LANGUAGE in language_country form such as en_IN; a value without an underscore
		// makes arr[1] throw.
		String[] arr = MyApplication.getUserData("LANGUAGE").split("_");
		Locale locale = new Locale(arr[0], arr[1]);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getActivity().getBaseContext().getResources().updateConfiguration(config,
				getActivity().getBaseContext().getResources().getDisplayMetrics());

		// Detaching and reattaching MainActivity's homeFragment makes it rebuild its views under
		// the new locale; the cast requires the host activity to be MainActivity.
		Fragment fragment = ((MainActivity) getActivity()).homeFragment;
		getActivity().getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();

		((MainActivity) getActivity()).titleTxt.setText(getResources().getString(R.string.settings));

	}

	/**
	 * Handles a tap on a day cell: it marks the day in the adapter, rebuilds selectedDate for that
	 * day of the displayed month and reloads the panel.
	 */
	private final class DayItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			TextView dayView = (TextView) view.findViewById(R.id.date);
			String text = dayView.getText().toString();
			// Cells with empty text are ignored; a non-numeric label would make Integer.valueOf
			// throw.
			if (text != null && !"".equals(text)) {
				moodsAdapter.setSelected(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
						Integer.valueOf(text));

				Calendar cal_ = Calendar.getInstance();
				cal_.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), Integer.parseInt(text));

				int day = Integer.parseInt(text);
				int month = calendar.get(Calendar.MONTH);

				seletedTimeInMillies = calendar.getTimeInMillis();

				String dayString = "" + day;
				String monthString = "" + (month + 1);

				if ((month + 1) < 10) {
					monthString = "0" + (month + 1);
				}

				if (day < 10) {
					dayString = "0" + day;
				}

				String dateString = monthString + "-" + dayString + "-" + calendar.get(Calendar.YEAR);
				Calendar calSelected = Calendar.getInstance();
				// calSelected keeps the current time of day and changes only the date. The stored
				// time for today is therefore about now, while tomorrow is about 86,400,000 ms
				// later and fails the add-mood check.
				calSelected.set(calendar.get(Calendar.YEAR), month, Integer.parseInt(text));
				seletedTimeInMillies = calSelected.getTimeInMillis();
				selectedDate = dateString;

				loadMood();

			}

		}
	}

	/**
	 * The wrapper and its mood type are used without a null check, so the database call must
	 * return an object with a type string even for a day with no mood.
	 */
	private void loadMood() {

		DBAdapter db = new DBAdapter(getActivity());
		db.openDatabase();
		MoodWrapper wrapper = db.getMoodOnSelectedDate(selectedDate);
		db.close();


		notesTxt.setText(wrapper.getNotes());
		shareImgBtn.setVisibility(View.VISIBLE);
		// Stored types are English keys compared without regard to case, while the label shows the
		// localised string; shareFacebook relies on that label.
		if(wrapper.getMoodtype().equalsIgnoreCase("happy")){
			moodTxt.setText(getString(R.string.mood_happy));
			moodImgView.setImageResource(R.drawable.mood_happy);
		}else if(wrapper.getMoodtype().equalsIgnoreCase("flirty")){
			moodTxt.setText(getString(R.string.mood_flirty));
			moodImgView.setImageResource(R.drawable.mood_flirty);
		}else if(wrapper.getMoodtype().equalsIgnoreCase("sad")){
			moodTxt.setText(getString(R.string.mood_sad));
			moodImgView.setImageResource(R.drawable.mood_sad);
		}else if(wrapper.getMoodtype().equalsIgnoreCase("tense")){
			moodTxt.setText(getString(R.string.mood_tense));
			moodImgView.setImageResource(R.drawable.mood_tense);
		}else if(wrapper.getMoodtype().equalsIgnoreCase("panic")){
			moodTxt.setText(getString(R.string.mood_panic));
			moodImgView.setImageResource(R.drawable.mood_panic);
		}else if(wrapper.getMoodtype().equalsIgnoreCase("angry")){
			moodTxt.setText(getString(R.string.mood_angry));
			moodImgView.setImageResource(R.drawable.mood_angry);
		}else{
			// Any other type, including an empty one, hides the share button and clears the label
			// and image.
			shareImgBtn.setVisibility(View.GONE);
			moodTxt.setText("");
			moodImgView.setImageResource(0);
			moodImgView.setImageResource(android.R.color.transparent);
		}

	}


	/**
	 * AsyncTask that checks whether the shown month lies after the current one
	 * and refreshes the month header afterwards
	 */
	private class LastMonthsTasks extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {

			Calendar current = Calendar.getInstance();

			// Compares the displayed month with now; the result is only logged.
			if (!calendar.before(current)) {
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>this is after month");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// updateCurrentMonth touches views, so it runs here on the UI thread rather than in
			// doInBackground.
			updateCurrentMonth();
		}
	}

	/**
	 * Handling the swipe gesture
	 */

	private final class SwipeGesture extends GestureDetector.SimpleOnGestureListener {

		private final int swipeMinDistance;
		private final int swipeThresholdVelocity;

		public SwipeGesture(Context context) {
			final ViewConfiguration vc = ViewConfiguration.get(context);
			// Minimum distance and speed come from the platform's touch slop and minimum fling
			// velocity, scaled for this screen.
			swipeMinDistance = vc.getScaledTouchSlop();
			swipeThresholdVelocity = vc.getScaledMinimumFlingVelocity();
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// A fling that ends left of its start, for example x 400 to 100, moves forward a
			// month; one that ends to the right moves back. Returning false leaves the event
			// unconsumed.
			if (e1.getX() - e2.getX() > swipeMinDistance && Math.abs(velocityX) > swipeThresholdVelocity) {
				onNextMonth();
			} else if (e2.getX() - e1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeThresholdVelocity) {
				onPreviousMonth();
			}
			return false;
		}
	}

	/**
	 * Moves the calendar to the next month
	 */
	protected final void onNextMonth() {

		// The animations are set before showNext so the switch slides in the forward direction.
		calendarSwitcher.setInAnimation(getActivity(), R.anim.in_from_right);
		calendarSwitcher.setOutAnimation(getActivity(), R.anim.out_to_left);
		calendarSwitcher.showNext();

		// Both calendars step together: December jumps to January 1 of the next year. Other months
		// add one month, and Calendar clamps the day when needed, so the 31st becomes the 30th of
		// a 30-day month.
		if (calendarCurrent.get(Calendar.MONTH) == 11) {
			calendarCurrent.set(calendarCurrent.get(Calendar.YEAR) + 1, 0, 1);
		} else {
			calendarCurrent.add(Calendar.MONTH, 1);
		}

		if (calendar.get(Calendar.MONTH) == 11) {
			calendar.set(calendar.get(Calendar.YEAR) + 1, 0, 1);
		} else {
			calendar.add(Calendar.MONTH, 1);
		}

		// Joins the one-based month and the year with underscores, so month index 2 gives _3_
		// followed by the year; the result is only printed.
		String[] param = { "_" + ((calendar.get(Calendar.MONTH)) + 1) + "_" + calendar.get(Calendar.YEAR) };

		System.out.println("param>>>>" + param[0]);

		updateCurrentMonth();
	}

	/**
	 * Moves the calendar to the previous month
	 */

	protected final void onPreviousMonth() {

		calendarSwitcher.setInAnimation(getActivity(), R.anim.in_from_left);
		calendarSwitcher.setOutAnimation(getActivity(), R.anim.out_to_right);
		calendarSwitcher.showPrevious();

		// January jumps to December 1 of the previous year; other months subtract one month with
		// the same day clamping as onNextMonth.
		if (calendarCurrent.get(Calendar.MONTH) == 0) {
			calendarCurrent.set(calendarCurrent.get(Calendar.YEAR) - 1, 11, 1);
		} else {
			calendarCurrent.add(Calendar.MONTH, -1);
		}

		if (calendar.get(Calendar.MONTH) == 0) {
			calendar.set(calendar.get(Calendar.YEAR) - 1, 11, 1);
		} else {
			calendar.add(Calendar.MONTH, -1);
		}

		String[] param = { "_" + ((calendar.get(Calendar.MONTH)) + 1) + "_" + calendar.get(Calendar.YEAR) };

		System.out.println("param>>>>" + param[0]);

		updateCurrentMonth();
	}

}
