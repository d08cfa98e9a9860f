package com.lanrevik.moviebrowser;

import com.lanrevik.moviebrowser.model.events.AccountDetailsEvent;
import com.lanrevik.moviebrowser.model.events.CollectionEvent;
import com.lanrevik.moviebrowser.model.events.ImageEvent;
import com.lanrevik.moviebrowser.model.events.MediaAccountStatesEvent;
import com.lanrevik.moviebrowser.model.events.MediaDetailEvent;
import com.lanrevik.moviebrowser.model.events.MediaSummariesEvent;
import com.lanrevik.moviebrowser.model.events.MediaTypeChangedEvent;
import com.lanrevik.moviebrowser.model.events.PersonEvent;
import com.lanrevik.moviebrowser.model.events.PostEvent;
import com.lanrevik.moviebrowser.model.events.PreviewModeEvent;
import com.lanrevik.moviebrowser.model.events.RatingEvent;
import com.lanrevik.moviebrowser.model.events.SearchInitiatedEvent;
import com.lanrevik.moviebrowser.model.events.SearchResultsEvent;
import com.lanrevik.moviebrowser.model.events.SectionClickedEvent;
import com.lanrevik.moviebrowser.model.events.SignInEvent;
import com.lanrevik.moviebrowser.ui.presenter.AccountPresenter;
import com.lanrevik.moviebrowser.ui.presenter.CollectionPresenter;
import com.lanrevik.moviebrowser.ui.presenter.ImagesPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaAccountPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaPresenter;
import com.lanrevik.moviebrowser.ui.presenter.MediaSummariesPresenter;
import com.lanrevik.moviebrowser.ui.presenter.PersonPresenter;
import com.lanrevik.moviebrowser.ui.presenters.SearchResultsPresenter;
import com.lanrevik.moviebrowser.ui.presenter.SummariesPresenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.MediaActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A fixed lookup table of subscriber methods, one entry per class. The bus can then find
 * subscribers from this table instead of scanning classes at run time.
 */
public class MovieBrowserEventIndex implements org.greenrobot.eventbus.a.d_2 {
    /**
     * Keyed by the subscriber class itself. Subclasses are not matched, so each subscribing class
     * needs its own entry.
     */
    private static final Map<Class<?>, org.greenrobot.eventbus.a.c_2> SUBSCRIBERS = new HashMap<Class<?>, org.greenrobot.eventbus.a.c_2>();

    static {
        // Each method name and event type has to match a real subscriber method on that class.
        // Entries given no thread mode use the bus's default.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MediaActivity.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("onErrorReceived", Integer.class),
                new org.greenrobot.eventbus.a.e("processPreviewModeOpened", PreviewModeEvent.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(ImagesPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("processViewPagerPaging", PreviewModeEvent.class, ThreadMode.MAIN),
                new org.greenrobot.eventbus.a.e("processMediaDetails", ImageEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(SearchResultsPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("processSearchResults", SearchResultsEvent.class, ThreadMode.MAIN),
                new org.greenrobot.eventbus.a.e("handleSearchInitiated", SearchInitiatedEvent.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MediaSummariesPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("processSummaries", MediaSummariesEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MediaAccountPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("onRatingSubmitted", RatingEvent.class),
                new org.greenrobot.eventbus.a.e("onPostCompleted", PostEvent.class, ThreadMode.MAIN),
                new org.greenrobot.eventbus.a.e("onAccountStatesReceived", MediaAccountStatesEvent.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(CollectionPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("processCollectionInfo", CollectionEvent.class, ThreadMode.MAIN),
        }));

        // AccountPresenter handles sign-in, account details, section clicks, navigation to a
        // Summary and search start. MainActivity's AccountView callbacks are driven by these.
        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(AccountPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("handleSignIn", SignInEvent.class),
                new org.greenrobot.eventbus.a.e("handleAccount", AccountDetailsEvent.class),
                new org.greenrobot.eventbus.a.e("processSectionChange", SectionClickedEvent.class),
                new org.greenrobot.eventbus.a.e("handleNavigation", Summary.class),
                new org.greenrobot.eventbus.a.e("handleSearchInitiated", SearchInitiatedEvent.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(MediaPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("processMediaDetails", MediaDetailEvent.class, ThreadMode.MAIN),
                new org.greenrobot.eventbus.a.e("onErrorReceived", Integer.class),
                new org.greenrobot.eventbus.a.e("onRefreshInitiated", Boolean.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(PersonPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("processPersonInfo", PersonEvent.class, ThreadMode.MAIN),
                new org.greenrobot.eventbus.a.e("onErrorReceived", Integer.class),
                new org.greenrobot.eventbus.a.e("onRefreshInitiated", Boolean.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.a.b_2(SummariesPresenter.class, true, new org.greenrobot.eventbus.a.e[] {
                new org.greenrobot.eventbus.a.e("processSummaries", MediaSummariesEvent.class, ThreadMode.MAIN),
                new org.greenrobot.eventbus.a.e("mediaTypeChanged", MediaTypeChangedEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A second entry for the same class replaces the first.
     */
    private static void putSubscriberInfo(org.greenrobot.eventbus.a.c_2 subscriberInfo) {
        SUBSCRIBERS.put(subscriberInfo.a(), subscriberInfo);
    }

    /**
     * Returns null for any class not listed, which tells the bus there is no index entry for it.
     */
    @Override
    public org.greenrobot.eventbus.a.c_2 a(Class<?> subscriberClass) {
        org.greenrobot.eventbus.a.c_2 info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
