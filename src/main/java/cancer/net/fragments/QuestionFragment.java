/*
 * Lists questions with their answered or unanswered state and lets signed-in users ask new ones.
 * On each onResume, when online, it posts the user id ("0" for guests) to the get_question
 * endpoint with task code 7. onComplete parses the "questions" array, replaces the stored
 * questions in the local database when the array is non-empty, and then calls setQuestions.
 * setQuestions reads back from the database, keeps the rows matching the current language and
 * hands them to QuestionAdapter; when offline, onResume calls setQuestions directly to show the
 * stored rows. The ask button needs a user id; without one, loginAlert offers the sign-in screen
 * by setting the shared MenuFragment.LOAD_TYPE_SELECTED flag.
 */
package cancer.net.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cancer.net.R;
import cancer.net.activities.AnswerActivity;
import cancer.net.activities.AskQuestionActivity;
import cancer.net.activities.MainActivity;
import cancer.net.application.MyApplication;
import cancer.net.database.DBAdapter;
import cancer.net.webutility.WebCompleteTask;
import cancer.net.webutility.WebTask;
import cancer.net.wrapper.QuestionWrapper;

import com.andexert.library.RippleView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionFragment extends Fragment implements WebCompleteTask {


    @Bind(R.id.questionListView)
    ListView questionListView;
    @Bind(R.id.askQuestion_rl)
    RippleView askQuestionRl;

   /**
    * Shared across getView calls and reassigned on each one, like the holder field in
    * PatientStoryFragment.
    */
   QuestionAdapter.ViewHolder holder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_questions, container, false);
        ButterKnife.bind(this, view);

        // The listener runs when the ripple animation on the ask button finishes, not at the
        // moment of the touch.
        askQuestionRl.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                // An empty or absent user id is taken to mean the user is not signed in.
                if(TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
                    loginAlert();
                }
                else {
                    startActivity(new Intent(getActivity(), AskQuestionActivity.class));
                }
            }
        });

        return  view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(MyApplication.isConnectingToInternet(getActivity())) {
            JSONObject object = new JSONObject();
            try {
                // Guests are sent as user id "0"
                if(TextUtils.isEmpty(MyApplication.getUserData("USER_ID"))) {
                    object.put("uid", "0");
                }
                else {
                    object.put("uid", MyApplication.getUserData("USER_ID"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
             new WebTask(getActivity(), "https://app-backend.example/api/User/get_question", object, this, 7, true);
        }
        else {
            // When offline, no request is sent and the list shows only what earlier replies left
            // in the database.
            setQuestions();
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by the back button. "Yes" sets the static
     * LOAD_TYPE_SELECTED flag to LOAD_SIGN_IN, which other fragments such as PatientStoryFragment
     * check in onResume to redirect to sign-in, and then asks MainActivity to load the sign-in
     * fragment. "No" only closes the dialog.
     */
    private void loginAlert() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.ypu_must_login)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MenuFragment.LOAD_TYPE_SELECTED = MenuFragment.LOAD_SIGN_IN;
                        ((MainActivity) getActivity()).loadFragment(MenuFragment.LOAD_SIGN_IN);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void setQuestions() {
        ArrayList<QuestionWrapper> wrapperList = new ArrayList<>();
        // The database is opened, read in full and closed again before filtering, so the empty
        // list made above is simply replaced by the result of getQuestions.
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDatabase();
        wrapperList  = dbAdapter.getQuestions();
        dbAdapter.close();

        // Keep only the questions in the current language ("e" is English)
        ArrayList<QuestionWrapper> wrapperListNew = new ArrayList<>();
        // The language comes from user data here. When it equals "en_IN", only rows of type "e"
        // (any case) are kept; for any other language, every row whose type is not "e", for
        // example "t", is kept.
        if(MyApplication.getUserData("LANGUAGE").equalsIgnoreCase("en_IN")) {
            for(int i =  0 ; i < wrapperList.size() ; i++) {
                if(wrapperList.get(i).getType().equalsIgnoreCase("e")) {
                    wrapperListNew.add(wrapperList.get(i));
                }
            }
        }
        else {
            for(int i =  0 ; i < wrapperList.size() ; i++) {
                if(!wrapperList.get(i).getType().equalsIgnoreCase("e")) {
                    wrapperListNew.add(wrapperList.get(i));
                }
            }
        }

        questionListView.setAdapter(new QuestionAdapter(wrapperListNew));
    }

    @Override
    public void onComplete(String response, int taskcode) {
        Log.e("response", response);
        switch (taskcode) {

            case 7:

                try {
                    // Each element must hold all five string keys. A missing key throws and is
                    // caught below before the database is touched or setQuestions runs, so the
                    // list is not refreshed.
                    ArrayList<QuestionWrapper>  wrapperList  = new ArrayList<>();
                    JSONObject object  = new JSONObject(response);
                    if(object.has("questions")) {
                        JSONArray arr = object.getJSONArray("questions");
                        for(int i = 0 ; i < arr.length() ; i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            QuestionWrapper wrapper = new QuestionWrapper();
                            wrapper.setQuestion(obj.getString("question"));
                            wrapper.setAnswer(obj.getString("answer"));
                            wrapper.setLocation(obj.getString("location"));
                            wrapper.setName(obj.getString("name"));
                            wrapper.setType(obj.getString("type"));
                            wrapperList.add(wrapper);
                        }
                    }
                 // An empty or absent "questions" array leaves the stored rows in place, and
                 // setQuestions below still shows them.
                 if(!wrapperList.isEmpty()) {
                     DBAdapter db = new DBAdapter(getActivity());
                     db.openDatabase();
                     // All stored questions are deleted before the new ones are inserted, so the
                     // table holds exactly the latest non-empty reply.
                     db.deleteQuestion();
                     for(int i =  0 ; i < wrapperList.size() ; i++) {
                         db.insertQuestion(wrapperList.get(i));
                     }
                     db.close();
                 }
                 setQuestions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Splits LANGUAGE at "_"; for example, "en_IN" becomes Locale("en", "IN"). The value must
     * contain an underscore, or arr[1] does not exist. It sets the new locale as the default and
     * on the base context's resources, then detaches and reattaches MainActivity.homeFragment so
     * that its views are rebuilt with the new strings, and finally sets the title text to the
     * settings string.
     */
    public void switchLanguage() {

        String[] arr = MyApplication.getUserData("LANGUAGE").split("_");
        Locale locale = new Locale(arr[0], arr[1]);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        Fragment fragment = ((MainActivity) getActivity()).homeFragment;
        getActivity().getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        ((MainActivity) getActivity()).titleTxt.setText(getResources().getString(R.string.settings));
    }



    /**
     * Inner adapter over the filtered list from setQuestions; it reads the list and never changes
     * it.
     */
    public class QuestionAdapter extends BaseAdapter {

        ArrayList<QuestionWrapper> wrapperList;
        public QuestionAdapter(ArrayList<QuestionWrapper> wrapperList) {
            this.wrapperList = wrapperList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.custom_question_item, null);
                holder = new ViewHolder();

                holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.nameTextView = (TextView) convertView.findViewById(R.id.nameTextView);
                holder.answerTextView = (TextView) convertView.findViewById(R.id.answerTextView);
                 holder.arrowImg  = (ImageView) convertView.findViewById(R.id.arrowImg);

                holder.locationTextView = (TextView) convertView.findViewById(R.id.locationTextView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.titleTextView.setText(wrapperList.get(position).getQuestion());
            holder.nameTextView.setText(wrapperList.get(position).getName());
            holder.locationTextView.setText(wrapperList.get(position).getLocation());

            // An empty answer hides the arrow and shows not_answered; any answer shows the arrow
            // and the answered label.
            if(TextUtils.isEmpty(wrapperList.get(position).getAnswer())) {
                holder.arrowImg.setVisibility(View.GONE);
                holder.answerTextView.setText(R.string.not_answered);
            }
            else {
                holder.arrowImg.setVisibility(View.VISIBLE);
                holder.answerTextView.setText(R.string.answered);
            }


            // Taps on unanswered rows do nothing; answered rows open AnswerActivity with the
            // question and answer text passed as extras.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!TextUtils.isEmpty(wrapperList.get(position).getAnswer())) {
                        startActivity(new Intent(getActivity(), AnswerActivity.class).putExtra("question", wrapperList.get(position).getQuestion()).putExtra("answer", wrapperList.get(position).getAnswer()));
                    }

                }
            });
            return convertView;
        }
        @Override
        public int getCount() {
            return wrapperList.size();
        }

        @Override
        public Object getItem(int position) {
            return wrapperList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, as in ForumAdapter.
            return position;
        }


        /**
         * Holds the five views of one row and is stored as the row's tag for reuse.
         */
        public class ViewHolder {
            TextView titleTextView;
            TextView nameTextView;
            TextView answerTextView;
            TextView locationTextView;
            ImageView arrowImg;

        }
    }
}
