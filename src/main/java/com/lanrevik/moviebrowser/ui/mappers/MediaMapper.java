/*
 * Turns a media details response into either a Movie or a TvShow view model. mapMedia picks the
 * branch: a response with neither an original title nor a summary title is a TV show. Each branch
 * first calls mapMediaDetails for the shared fields, then adds its own title, dates and extras.
 * People credits use media type 2, movie summaries 0, and TV shows and seasons 1.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.model.response.CastMember;
import com.lanrevik.moviebrowser.model.response.CollectionDetails;
import com.lanrevik.moviebrowser.model.response.CrewMember;
import com.lanrevik.moviebrowser.model.response.Creator;
import com.lanrevik.moviebrowser.model.response.Genre;
import com.lanrevik.moviebrowser.model.response.MediaDetails;
import com.lanrevik.moviebrowser.model.response.ProductionCompany;
import com.lanrevik.moviebrowser.model.response.ReviewResult;
import com.lanrevik.moviebrowser.model.response.SearchResult;
import com.lanrevik.moviebrowser.model.response.Season;
import com.lanrevik.moviebrowser.model.response.VideoResult;
import com.lanrevik.moviebrowser.ui.viewmodel.Collection;
import com.lanrevik.moviebrowser.ui.viewmodel.Credit;
import com.lanrevik.moviebrowser.ui.viewmodel.Media;
import com.lanrevik.moviebrowser.ui.viewmodel.Movie;
import com.lanrevik.moviebrowser.ui.viewmodel.Review;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.viewmodel.TvShow;
import com.lanrevik.moviebrowser.ui.viewmodel.Video;
import com.lanrevik.moviebrowser.ui.viewmodel.ViewModel;
import com.lanrevik.moviebrowser.util.StringUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Class that maps a {@link MediaDetails}
 * to a {@link Media} object which is part of
 * the set of ViewModel objects.
 */
public class MediaMapper implements ViewModelMapper {

    /**
     * Called only after mapMedia has found a title. The reviews, credits and crew lists it walks
     * must be non-null, or a NullPointerException ends the mapping.
     */
    private Media mapMovie(MediaDetails details) {
        Movie movie = new Movie();
        mapMediaDetails(movie, details);
        if (!TextUtils.isEmpty(details.getSummaryTitle())) {
            movie.setTitle(details.getSummaryTitle());
        } else {
            movie.setTitle(details.getOriginalTitle());
        }
        movie.setRunningTime(details.getRuntime());
        movie.setTagline(details.getTagline());
        movie.setImdbLink(details.getImdbId());
        // A date that is empty or fails to parse only logs a stack trace and leaves the release
        // date unset. The mapping carries on.
        String date = details.getReleaseDate();
        if (!StringUtils.isEmpty(date)) {
            try {
                // The pattern parses a date such as "2019-05-03" to midnight of that day in the
                // device's default time zone.
                movie.setReleaseDate(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Only the id, name, backdrop and poster are copied into the nested Collection. Its
        // overview and items stay unset.
        CollectionDetails collectionFromApi =
                details.getBelongsToCollection();
        if (collectionFromApi != null) {
            Collection collection = new Collection();
            collection.setId(collectionFromApi.getId());
            collection.setCollectionName(collectionFromApi.getName());
            collection.setCollectionBackdropPath(collectionFromApi.getBackdropPath());
            collection.setCollectionPosterPath(collectionFromApi.getPosterPath());
            movie.setCollection(collection);
        }

        List<Review> reviews = new ArrayList<>();
        // Each review's content must be non-null, because replace is called on it.
        for (ReviewResult r : details.getReviews().getResults()) {
            Review review = new Review();
            review.setAuthor(r.getAuthor());
            // "&amp;" becomes "&".
            review.setContent(r.getContent().replace("&amp;", "&"));
            reviews.add(review);
        }
        movie.setReviews(reviews);

        Credit director = new Credit();
        // Takes only the first crew member whose job is exactly "Director". If there is none, an
        // empty Credit is still set, so getDirector() does not return null here.
        for (CrewMember crewMember : details.getCredits().getCrew()) {
            if (crewMember.getJob().equals("Director")) {
                director.setJob(crewMember.getJob());
                director.setDepartment(crewMember.getDepartment());
                director.setId(crewMember.getId());
                director.setPosterPath(crewMember.getProfilePath());
                director.setPersonName(crewMember.getName());
                // person
                director.setMediaType(2);
                break;
            }
        }
        movie.setDirector(director);

        // A budget of 0 means unknown and leaves the budget unset. Otherwise 150000000 formats as
        // "$150,000,000" in a US English locale. The symbol's position and the grouping follow the
        // default locale.
        if (details.getBudget() > 0) {
            Currency dollar = Currency.getInstance("USD");
            NumberFormat dollarFormat = NumberFormat.getCurrencyInstance();
            dollarFormat.setMaximumFractionDigits(0);
            dollarFormat.setCurrency(dollar);
            movie.setBudget(dollarFormat.format(details.getBudget()));
        }

        return movie;
    }

    /**
     * Fills the fields that movies and TV shows share. Genres, overview, status, production
     * companies, videos, credits and similar results must all be non-null, or a
     * NullPointerException is thrown.
     */
    private void mapMediaDetails(Media media, MediaDetails details) {
        media.setId(details.getId());
        media.setAvgRating(details.getVoteAverage());
        List<String> genres = new ArrayList<>(details.getGenres().size());
        for (Genre genre : details.getGenres()) {
            genres.add(genre.getName());
        }
        media.setGenres(genres);
        media.setBackdropPath(details.getBackdropPath());
        media.setPosterPath(details.getPosterPath());
        media.setHomepage(Uri.parse(details.getHomepage()));
        // The overview must be non-null for replace. It gets the same "&amp;" cleanup as review
        // text.
        media.setOverview(details.getOverview().replace("&amp;", "&"));
        media.setStatus(details.getStatus());
        if (details.getVoteCount() != 0 && !media.getStatus().equals("In Production")
                && !media.getStatus().equals("Planned")) {
            media.setAvgRating(details.getVoteAverage());
        }

        // Companies with an empty or null name are dropped, so the list can be shorter than the
        // response's list.
        List<String> prodCompanies = new ArrayList<>();
        for (ProductionCompany company : details.getProductionCompanies()) {
            if (!TextUtils.isEmpty(company.getName())) {
                prodCompanies.add(company.getName());
            }
        }
        media.setProductionCompanies(prodCompanies);

        List<Video> videos = new ArrayList<>();
        for (VideoResult v : details.getVideos().getResults()) {
            if (v.getSite().equals("YouTube") && v.getType().equals("Trailer")) {
                Video video = new Video();
                video.setVideoName(v.getName());
                Uri.Builder youTubeVideo = Uri.parse("http://www.youtube.com/watch").buildUpon();
                youTubeVideo.appendQueryParameter("v", v.getKey());
                video.setVideoLink(youTubeVideo.build());
                videos.add(video);
            }
        }
        media.setVideos(videos);

        // Maps each department name to its credits. Cast goes under the key "character", and crew
        // goes under its own department.
        HashMap<String, List<Credit>> castAndCrew = new HashMap<>();
        List<Credit> cast = new ArrayList<>();
        for (int i = 0, size = details.getCredits().getCast().size(); i < size; i++) {
            CastMember person = details.getCredits().getCast().get(i);
            // Cast entries without a character name are skipped entirely. They appear in neither
            // the main cast nor the map.
            if (!StringUtils.isEmpty(person.getCharacter())) {
                Credit member = new Credit();
                member.setCharacter(person.getCharacter());
                member.setId(person.getId());
                member.setDepartment("character");
                member.setPosterPath(person.getProfilePath());
                member.setPersonName(person.getName());
                member.setMediaType(2);
                cast.add(member);
            }
        }
        // The main cast is the first four kept entries, or fewer: 2 entries give both, 10 give the
        // first 4. subList returns a view backed by cast, so changes to cast show through it.
        if (cast.size() < 4) {
            media.setMainCast(cast.subList(0, cast.size()));
        } else {
            media.setMainCast(cast.subList(0, 4));
        }
        castAndCrew.put("character", cast);

        // Groups crew by department, creating each list the first time its department appears. Two
        // "Directing" members and one "Writing" member give lists of size 2 and 1. A crew
        // department named "character" would be added to the cast list.
        for (int i = 0; i < details.getCredits().getCrew().size(); i++) {
            CrewMember person = details.getCredits().getCrew().get(i);
            if (!StringUtils.isEmpty(person.getDepartment())) {
                Credit member = new Credit();
                member.setJob(person.getJob());
                member.setDepartment(person.getDepartment());
                member.setId(person.getId());
                member.setPosterPath(person.getProfilePath());
                member.setPersonName(person.getName());
                member.setMediaType(2);
                List<Credit> crewDept = castAndCrew.get(member.getDepartment());
                if (crewDept == null) {
                    crewDept = new ArrayList<>();
                }
                crewDept.add(member);
                // This put stores lists that were just created. For lists that already exist it
                // re-stores the same list.
                castAndCrew.put(member.getDepartment(), crewDept);
            }
        }
        media.setCastAndCrew(castAndCrew);

        List<Summary> similar = new ArrayList<>();
        // Classifies items the opposite way from mapMedia's test. An item is a TV show only when
        // both the summary title and the original title are empty. Otherwise it is a movie.
        for (SearchResult s : details.getSimilar().getResults()) {
            Summary mediaSummary = new Summary();
            mediaSummary.setBackdropPath(s.getBackdropPath());
            mediaSummary.setPosterPath(s.getPosterPath());
            mediaSummary.setId(s.getId());
            if (TextUtils.isEmpty(s.getSummaryTitle()) &&
                    TextUtils.isEmpty(s.getOriginalTitle())) {
                // we set the name
                if (!TextUtils.isEmpty(s.getName())) {
                    mediaSummary.setSummaryTitle(s.getName());
                } else {
                    mediaSummary.setSummaryTitle(s.getOriginalName());
                }
                // TV show
                mediaSummary.setMediaType(1);
            } else {
                if (!TextUtils.isEmpty(s.getSummaryTitle())) {
                    mediaSummary.setSummaryTitle(s.getSummaryTitle());
                } else {
                    mediaSummary.setSummaryTitle(s.getOriginalTitle());
                }
                // movie
                mediaSummary.setMediaType(0);
            }
            similar.add(mediaSummary);
        }
        media.setSimilar(similar);
    }

    /**
     * Reached when there is no movie title. Seasons and creators must be non-null lists.
     */
    private Media mapTvShow(MediaDetails details) {
        TvShow tvShow = new TvShow();
        mapMediaDetails(tvShow, details);
        if (!TextUtils.isEmpty(details.getName())) {
            tvShow.setTitle(details.getName());
        } else {
            tvShow.setTitle(details.getOriginalName());
        }

        List<Summary> seasons = new ArrayList<>();
        // Each season becomes a Summary of media type 1 with its episode count. The season id is
        // not the show id.
        for (Season s : details.getSeasons()) {
            Summary season = new Summary();
            season.setId(s.getId());
            season.setPosterPath(s.getPosterPath());
            season.setNumberOfEpisodes(s.getEpisodeCount());
            String date = s.getAirDate();
            if (!StringUtils.isEmpty(date)) {
                try {
                    season.setReleaseDate(
                            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            season.setMediaType(1);
            seasons.add(season);
        }
        tvShow.setSeasons(seasons);

        // The first air date serves as the show's release date. Parse failures leave it unset, as
        // they do for movies.
        String date = details.getFirstAirDate();
        if (!StringUtils.isEmpty(date)) {
            try {
                tvShow.setReleaseDate(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        List<Credit> creators = new ArrayList<>();
        // Creators are people (media type 2), like cast and crew credits.
        for (Creator c : details.getCreatedBy()) {
            Credit creator = new Credit();
            creator.setId(c.getId());
            creator.setPosterPath(c.getProfilePath());
            creator.setPersonName(c.getName());
            creator.setMediaType(2);
            creators.add(creator);
        }
        tvShow.setCreators(creators);

        return tvShow;
    }

    /**
     * Delegates so that callers of the ViewModelMapper interface get the same result as mapMedia.
     */
    @Override
    public ViewModel map(ApiResponse apiResponse) {
        return mapMedia(apiResponse);
    }

    /**
     * Public so that callers can get a Media without casting. The input must be a MediaDetails, or
     * the cast throws.
     */
    public Media mapMedia(ApiResponse apiResponse) {
        MediaDetails details = (MediaDetails) apiResponse;
        if (TextUtils.isEmpty(details.getOriginalTitle()) && TextUtils.isEmpty(details.getSummaryTitle())) {
            return mapTvShow(details);
        } else {
            return mapMovie(details);
        }
    }
}
