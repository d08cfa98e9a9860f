/*
 * Turns a person-details response into a Person view model. It copies the plain fields, parses the
 * birthday and deathday as yyyy-MM-dd dates, and builds one list of Credit objects from both the
 * cast and the crew credits. Each credit gets a title and a media type (0 for a movie, 1 for
 * anything else). A credit is dropped when its date string is empty or, for a movie, when it has
 * no title at all. The merged list is then sorted newest first with CreditDateComparator, and a
 * date that fails to parse is printed and left unset.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrevik.moviebrowser.util.StringUtils;
import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.model.response.CastMember;
import com.lanrevik.moviebrowser.model.response.CrewMember;
import com.lanrevik.moviebrowser.model.response.PersonDetails;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;
import com.lanrevik.moviebrowser.ui.viewmodel.Person;
import com.lanrevik.moviebrowser.ui.viewmodel.ViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PersonMapper implements ViewModelMapper{

    @Override
    public ViewModel map(ApiResponse response) {
        PersonDetails personDetails = (PersonDetails) response;
        com.lanrevik.moviebrowser.ui.viewmodel.Person person = new com.lanrevik.moviebrowser.ui.viewmodel.Person();
        person.setId(personDetails.getId());
        if (!TextUtils.isEmpty(personDetails.getBiography())) {
            // "&amp;" becomes "&".
            person.setBiography(personDetails.getBiography().replace("&amp;", "&"));
        }
        // The homepage is set only when non-empty; otherwise it stays at the Person's default.
        if (!TextUtils.isEmpty(personDetails.getHomepage())) person.setHomepage(Uri.parse(personDetails.getHomepage()));
        person.setName(personDetails.getName());
        person.setProfilePath(personDetails.getProfilePath());
        // One parser serves every date in the response, each expected as yyyy-MM-dd, e.g.
        // "1964-09-02".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String strDate = personDetails.getBirthday();
        if (!StringUtils.isEmpty(strDate)) {
            try {
                // On a parse failure the birthday stays unset and mapping continues.
                person.setBirthday(sdf.parse(strDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        strDate = personDetails.getDeathday();
        if (!StringUtils.isEmpty(strDate)) {
            try {
                person.setDeathday(sdf.parse(strDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        person.setPlaceOfBirth(personDetails.getPlaceOfBirth());
        List<Credit> credits = new ArrayList<>();

        // Process the cast credits
        for (CastMember c : personDetails.getCombinedCredits().getCast()) {
            Credit credit = new Credit();
            credit.setId(c.getId());
            // Set before any skip check; a skipped credit is simply discarded.
            credit.setCharacter(c.getCharacter());

            // Only "movie" counts as a movie; every other media type is treated as TV and uses the
            // name and first air date.
            if (c.getMediaType().equals("movie")) {
                if (!TextUtils.isEmpty(c.getTitle())) {
                    credit.setMediaTitle(c.getTitle());
                } else if (!TextUtils.isEmpty(c.getOriginalTitle())) {
                    credit.setMediaTitle(c.getOriginalTitle());
                } else {
                    // continue skips the add at the end of the loop body, so the credit is
                    // dropped.
                    continue;
                }

                credit.setMediaType(0);
                strDate = c.getReleaseDate();
                // Credits without a date string are dropped, so each kept credit had a date to
                // sort on.
                if (StringUtils.isEmpty(strDate)) continue;
                try {
                    // A parse failure leaves the date unset but still keeps the credit.
                    credit.setReleaseDate(sdf.parse(strDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(c.getName())) {
                    credit.setMediaTitle(c.getName());
                } else {
                    // TV titles fall back to the original name, which may itself be empty; unlike
                    // movies, such a credit is kept.
                    credit.setMediaTitle(c.getOriginalName());
                }

                credit.setMediaType(1);
                strDate = c.getFirstAirDate();
                if (StringUtils.isEmpty(strDate)) continue;
                try {
                    credit.setReleaseDate(sdf.parse(strDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            credits.add(credit);
        }

        // Process crew credits
        for (CrewMember c : personDetails.getCombinedCredits().getCrew()) {
            Credit credit = new Credit();
            credit.setId(c.getId());
            // Crew credits set a job instead of a character.
            credit.setJob(c.getJob());

            // Crew credits get their media type as cast credits do.
            if (c.getMediaType().equals("movie")) {
                // Don't process if movie has no title
                if (!TextUtils.isEmpty(c.getTitle())) {
                    credit.setMediaTitle(c.getTitle());
                } else if (!TextUtils.isEmpty(c.getOriginalTitle())) {
                    credit.setMediaTitle(c.getOriginalTitle());
                } else {
                    continue;
                }

                credit.setMediaType(0);
                strDate = c.getReleaseDate();
                if (StringUtils.isEmpty(strDate)) continue;
                try {
                    credit.setReleaseDate(sdf.parse(strDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(c.getName())) {
                    credit.setMediaTitle(c.getName());
                } else {
                    credit.setMediaTitle(c.getOriginalName());
                }

                credit.setMediaType(1);
                strDate = c.getFirstAirDate();
                if (StringUtils.isEmpty(strDate)) continue;
                try {
                    credit.setReleaseDate(sdf.parse(strDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Crew credits go into the same list as cast credits, so one title can appear once per
            // role.
            credits.add(credit);
        }

        // Sorting after both loops interleaves cast and crew credits by date.
        Collections.sort(credits, new CreditDateComparator());
        person.setCredits(credits);

        return person;
    }
}
