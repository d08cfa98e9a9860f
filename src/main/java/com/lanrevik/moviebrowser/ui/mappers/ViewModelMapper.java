/*
 * Common contract for turning one API response into one view model.
 */
package com.lanrevik.moviebrowser.ui.mappers;

import com.lanrevik.moviebrowser.model.response.ApiResponse;
import com.lanrevik.moviebrowser.ui.viewmodel.ViewModel;

public interface ViewModelMapper {
    ViewModel map(ApiResponse response);
}
