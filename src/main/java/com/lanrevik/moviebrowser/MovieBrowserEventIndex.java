/*
 * Gives EventBus a prebuilt table of subscriber methods, so it does not have to scan classes by
 * reflection when they register. A static block fills a map from each subscriber class to its
 * info, and getSubscriberInfo answers lookups from that map. Each entry names a method by string
 * together with its event type. Renaming a subscriber method, or changing its parameter type,
 * therefore means changing the matching entry here.
 */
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
import com.lanrevik.moviebrowser.ui.presenter.SearchResultsPresenter;
import com.lanrevik.moviebrowser.ui.presenter.SummariesPresenter;
import com.lanrevik.moviebrowser.ui.viewmodel.Summary;
import com.lanrevik.moviebrowser.ui.views.MediaActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MovieBrowserEventIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is filled once in the static block and only read
     * afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBERS = new HashMap<Class<?>, SubscriberInfo>();

    static {
        // The true argument tells EventBus to check the superclass for further subscriber methods
        // as well. Entries without a ThreadMode use EventBus's default POSTING mode, which
        // delivers on the thread that posted the event.
        putSubscriberInfo(new SimpleSubscriberInfo(MediaActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onErrorReceived", Integer.class),
                new SubscriberMethodInfo("processPreviewModeOpened", PreviewModeEvent.class),
        }));

        // MAIN entries are delivered on the Android main thread, whichever thread posted the
        // event.
        putSubscriberInfo(new SimpleSubscriberInfo(ImagesPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("processViewPagerPaging", PreviewModeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("processMediaDetails", ImageEvent.class, ThreadMode.MAIN),
        }));

        // handleSearchInitiated is listed both here and under AccountPresenter, so one
        // SearchInitiatedEvent reaches both presenters when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(SearchResultsPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("processSearchResults", SearchResultsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("handleSearchInitiated", SearchInitiatedEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(MediaSummariesPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("processSummaries", MediaSummariesEvent.class, ThreadMode.MAIN),
        }));

        // onRatingSubmitted and onAccountStatesReceived have no mode and run on the posting
        // thread. Only onPostCompleted is moved to the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(MediaAccountPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onRatingSubmitted", RatingEvent.class),
                new SubscriberMethodInfo("onPostCompleted", PostEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAccountStatesReceived", MediaAccountStatesEvent.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(CollectionPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("processCollectionInfo", CollectionEvent.class, ThreadMode.MAIN),
        }));

        // Summary is a view model rather than an event class, so every posted Summary is delivered
        // to handleNavigation.
        putSubscriberInfo(new SimpleSubscriberInfo(AccountPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("handleSignIn", SignInEvent.class),
                new SubscriberMethodInfo("handleAccount", AccountDetailsEvent.class),
                new SubscriberMethodInfo("processSectionChange", SectionClickedEvent.class),
                new SubscriberMethodInfo("handleNavigation", Summary.class),
                new SubscriberMethodInfo("handleSearchInitiated", SearchInitiatedEvent.class),
        }));

        // Integer and Boolean events are matched by type alone. Every posted Integer reaches
        // onErrorReceived here, in PersonPresenter and in MediaActivity when they are registered.
        // Every Boolean reaches both onRefreshInitiated methods.
        putSubscriberInfo(new SimpleSubscriberInfo(MediaPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("processMediaDetails", MediaDetailEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onErrorReceived", Integer.class),
                new SubscriberMethodInfo("onRefreshInitiated", Boolean.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(PersonPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("processPersonInfo", PersonEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onErrorReceived", Integer.class),
                new SubscriberMethodInfo("onRefreshInitiated", Boolean.class),
        }));

        putSubscriberInfo(new SimpleSubscriberInfo(SummariesPresenter.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("processSummaries", MediaSummariesEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("mediaTypeChanged", MediaTypeChangedEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A later entry for the same class would replace an earlier one.
     */
    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBERS.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not in the map, which tells EventBus the class has no entry
        // in this index.
        SubscriberInfo info = SUBSCRIBERS.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
