/*
 * Requests a person from the repository and shows the mapped result when a PersonEvent arrives on
 * the bus. Failed events are posted back to the bus as an Integer code, which onErrorReceived then
 * shows. Any Boolean on the bus triggers a refresh. The subscribers receive events only while the
 * presenter is attached.
 */
package com.lanrevik.moviebrowser.ui.presenter;

import com.lanrevik.moviebrowser.api.MovieRepository;
import com.lanrevik.moviebrowser.model.events.PersonEvent;
import com.lanrevik.moviebrowser.model.response.PersonDetails;
import com.lanrevik.moviebrowser.ui.presenters.base.EventBusPresenter;
import com.lanrevik.moviebrowser.ui.mappers.PersonMapper;
import com.lanrevik.moviebrowser.ui.viewmodel.Person;
import com.lanrevik.moviebrowser.ui.views.contracts.PersonView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonPresenter extends EventBusPresenter<PersonView> {

    public PersonPresenter(EventBus eventBus, MovieRepository dataManager) {
        super(eventBus, dataManager, new PersonMapper());
    }

    private void showPerson(PersonDetails personDetails) {
        // The mapper is the PersonMapper passed to the base class, so the result can be cast to
        // Person.
        getView().showPerson((Person) mapper.map(personDetails));
        getView().showContent();
    }

    private void postError(int errorCode) {
        // The code is boxed to Integer, so every registered Integer subscriber receives it, this
        // presenter's onErrorReceived included.
        eventBus.post(errorCode);
    }

    public void loadPerson(int personId) {
        // The result does not come back from this call. It arrives later as a PersonEvent handled
        // by processPersonInfo.
        getView().showLoading(true);
        dataManager.loadPerson(personId);
    }

    /**
     * Shows an error code posted on the event bus.
     *
     * @param errorCode the error that happened
     */
    @Subscribe
    public void onErrorReceived(Integer errorCode) {
        // Uses the default posting thread mode, so it runs on whichever thread posted the Integer.
        getView().showError(errorCode);
    }

    @Subscribe
    public void onRefreshInitiated(Boolean refreshInitiated) {
        // Fires for any Boolean posted on the bus, whether true or false.
        getView().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processPersonInfo(PersonEvent event) {
        // 0 means no error
        if (event.getError() == 0) {
            // Success requires event.getResults() to be non-null, because the mapper casts and
            // reads it.
            showPerson(event.getResults());
        } else {
            postError(event.getError());
        }
    }
}
