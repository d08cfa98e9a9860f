/*
 * Links each enqueued Retrofit call to the EventBus. When the call ends it fills the event given
 * at construction, posts it, then frees the repository's call slot that holds the finished call.
 * On success the reply body goes into the event, plus paging numbers for paged types. An HTTP
 * error is parsed into an EmptyResponse and flagged with error 1, and a network failure is flagged
 * with error 1 and no results.
 */
package com.lanrevik.moviebrowser.api;

import com.lanrevik.moviebrowser.model.events.BaseEvent;
import com.lanrevik.moviebrowser.model.events.PagedBaseEvent;
import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.model.response.EmptyResponse;
import com.lanrevik.moviebrowser.model.response.PagedResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RepositoryCallback<T extends ApiResponse> implements Callback<T> {

    private EventBus eventBus;

    private BaseEvent event;
    final MovieRepositoryImpl repository;

    public RepositoryCallback(MovieRepositoryImpl movieRepository, BaseEvent event, EventBus eventBus) {
        repository = movieRepository;
        this.event = event;
        this.eventBus = eventBus;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Error code 1 is used for network failures and HTTP errors alike.
        event.setError(1);
        eventBus.post(event);
        // The slot of the call this callback belongs to is released.
        if (call == repository.detailCall) {
            repository.detailCall = null;
        } else {
            repository.currentCall = null;
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            ApiResponse apiResponse = response.body();
            event.setResults(apiResponse);
            if ((event instanceof PagedBaseEvent) && apiResponse instanceof PagedResponse) {
                ((PagedBaseEvent) event).setTotalPages(((PagedResponse) apiResponse).getTotalPages());
                ((PagedBaseEvent) event).setCurrentPage(((PagedResponse) apiResponse).getPage());
            }
            eventBus.post(event);
        } else {
            try {
                // This uses the repository's Retrofit converter. If parsing throws, the event is
                // still posted with error 1 but without results.
                EmptyResponse error = (EmptyResponse)repository.retrofit.responseBodyConverter(EmptyResponse.class, new Annotation[0]).convert(response.errorBody());
                event.setResults(error);
            } catch (IOException e){
                e.printStackTrace();
            }
            event.setError(1);
            eventBus.post(event);
        }
        // The slot is chosen by reference equality, so any call other than the held detail call
        // clears currentCall.
        if (call == repository.detailCall) {
            repository.detailCall = null;
        } else {
            repository.currentCall = null;
        }

    }
}
