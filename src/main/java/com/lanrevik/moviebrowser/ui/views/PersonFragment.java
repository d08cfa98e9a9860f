/*
 * Shows a person's profile: photo, age or death date, birthday, birthplace, homepage link and
 * biography. The person comes either from the presenter's loadPerson, through showPerson, or from
 * saved state. showPerson keeps it in the person field, which onSaveInstanceState and the homepage
 * click both read. bindPerson decides for each field whether to show it, hide it or use a
 * fallback. The profile image request is tagged "PROFILE" so the lifecycle methods can pause,
 * resume and cancel it.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.presenter.PersonPresenter;
import com.lanrevik.moviebrowser.ui.presenters.base.BasePresenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Person;
import com.lanrevik.moviebrowser.ui.views.base.BasePresenterFragment;
import com.lanrevik.moviebrowser.ui.views.contracts.PersonView;
import com.lanrevik.moviebrowser.util.ImageLoader;
import com.lanrevik.moviebrowser.util.Navigator;
import com.lanrevik.moviebrowser.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PersonFragment extends BasePresenterFragment implements PersonView {

    private Person person;
    /**
     * Read in onViewCreated; refresh and both load paths use it.
     */
    private int personId;

    @BindView(R.id.detail_age) TextView mAge;
    @BindView(R.id.detail_biography) TextView mBiography;
    @BindView(R.id.detail_birthday) TextView mBirthday;
    @BindView(R.id.detail_birthplace) TextView mBirthplace;
    @BindView(R.id.detail_death_day) TextView mDeathDay;
    @BindView(R.id.detail_homepage) TextView mHomepage;
    @BindView(R.id.detail_profile_image) ImageView mProfileImage;

    public static PersonFragment newInstance(int personId) {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        args.putInt("ID", personId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected PersonPresenter getPresenter() {
        return MovieBrowserApplication.getComponent().personPresenter();
    }

    @Override
    public void showPerson(Person person) {
        // Stored before binding so later saves and homepage taps use the person currently shown.
        this.person = person;
        bindPerson(person);
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        ((PersonPresenter) presenter).loadPerson(personId);
    }

    @OnClick(R.id.detail_homepage)
    public void onClick() {
        Navigator.openCustomTabPlain(getContext(), person.getHomepage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        personId = getArguments().getInt("ID");

        // Reloads when there is no saved state, or when the saved state holds no person.
        if (savedInstanceState != null) {
            person = savedInstanceState.getParcelable("PERSON");
            if (person != null) {
                showPerson(person);
            } else {
                ((PersonPresenter) presenter).loadPerson(personId);
            }
        } else {
            ((PersonPresenter) presenter).loadPerson(personId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The "PROFILE" tag must match the one passed to ImageLoader.loadImage so this call, pause and
        // resume act on the profile image.
        ImageLoader.cancelRequests(getContext(), "PROFILE");
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageLoader.pauseRequests(getContext(), "PROFILE");
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageLoader.resumeRequests(getContext(), "PROFILE");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null person is saved as null, which the restore path treats as a reason to load again.
        outState.putParcelable("PERSON", person);
        super.onSaveInstanceState(outState);
    }

    private void bindPerson(Person person) {
        // When neither a birthplace nor a birthday is known, the age line shows a fallback message.
        boolean hasBirthplace = false;
        boolean hasBirthday = false;

        // Hidden when the homepage is null or its string form is empty.
        if (person.getHomepage() == null || StringUtils.isEmpty(person.getHomepage().toString())) {
            mHomepage.setVisibility(View.GONE);
        } else {
            mHomepage.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(person.getPlaceOfBirth())) {
            // Prefixes the hometown label, for example "<label> Paris".
            mBirthplace.setText(String.format("%s %s", getString(R.string.detail_hometown), person.getPlaceOfBirth()));
            hasBirthplace = true;
        } else {
            mBirthplace.setVisibility(View.GONE);
        }

        if (person.getBirthday() != null) {
            // "dd MMM yyyy" gives, for example, "05 Mar 1961" in an English locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            // With a death day, the age line is not set here; without one, the age is computed up
            // to now and the death line is hidden.
            if (person.getBirthday() != null && person.getDeathday() != null) {
                String died = dateFormat.format(person.getDeathday());
                mDeathDay.setText(String.format("%s %s", getString(R.string.detail_died), died));
            } else {
                int age = StringUtils.getAge(person.getBirthday(), Calendar.getInstance().getTime());
                mAge.setText(String.format("%s %s", age, getString(R.string.detail_age)));
                mDeathDay.setVisibility(View.GONE);
            }
            String dateString = dateFormat.format(person.getBirthday());
            mBirthday.setText(String.format("%s %s", getString(R.string.detail_born), dateString));
            hasBirthday = true;
        } else {
            mBirthday.setVisibility(View.GONE);
        }

        if (!hasBirthplace && !hasBirthday)
            mAge.setText(R.string.detail_personal_info_not_available);

        // The same placeholder is used while loading and on error; the "PROFILE" tag links the
        // request to the pause, resume and cancel calls above.
        ImageLoader.loadImage(getContext(), person.getProfilePath(), mProfileImage,
                R.drawable.image_person_placeholder, R.drawable.image_person_placeholder, "PROFILE", false);

        // An empty biography shows a not-available message instead of hiding the view.
        if (!StringUtils.isEmpty(person.getBiography())) {
            mBiography.setText(person.getBiography());
        } else {
            mBiography.setText(getString(R.string.detail_biography_not_available));
        }
    }

}
