/*
 * Builds a search bar in code: a one-line auto-complete field that takes all spare width, with a
 * Clear button beside it. While the bar is attached to a window it is the SearchPresenter's view.
 * The same presenter answers the blocking suggestion lookups made for the field's adapter and
 * receives each submitted query. Collapsing the bar clears the text and hides the keyboard.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevik.moviebrowser.MovieBrowserApplication;
import com.lanrevik.moviebrowser.R;
import com.lanrevik.moviebrowser.ui.adapters.AutocompleteAdapter;
import com.lanrevik.moviebrowser.ui.adapters.SuggestionProvider;
import com.lanrevik.moviebrowser.ui.presenter.SearchPresenter;
import com.lanrevik.moviebrowser.ui.views.contract.SearchView;

import java.util.Set;

/**
 * Search field with title suggestions and a clear button, used as the toolbar's search action view
 * and as the search bar of the results screen. Submitting posts the search through SearchPresenter.
 */
public class ClearableMediaSearch extends LinearLayout
        implements SearchView, SuggestionProvider, TextView.OnEditorActionListener {

    /**
     * Taken from the application component once, in the constructor, and bound to this view only
     * between attach and detach.
     */
    private final SearchPresenter presenter;
    private final AutoCompleteTextView searchText;

    public ClearableMediaSearch(Context context) {
        this(context, null);
    }

    public ClearableMediaSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        presenter = MovieBrowserApplication.getComponent().searchPresenter();

        searchText = new AppCompatAutoCompleteTextView(context);
        searchText.setHint(R.string.search);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEditorActionListener(this);
        searchText.setAdapter(new AutocompleteAdapter(context, this));
        // Zero width with weight 1 lets the field take whatever width the button leaves.
        addView(searchText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        Button clearButton = new AppCompatButton(context);
        clearButton.setText("Clear");
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * As an action view the toolbar offers wrap_content; the search takes all the width offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: if the toolbar offers at most 720 px, the bar is measured as exactly 720 px, so
        // the weighted field stretches instead of shrinking to fit its content.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching here pairs with the detach in onDetachedFromWindow, which ties the presenter's
        // view to the window lifecycle.
        presenter.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.detach();
        super.onDetachedFromWindow();
    }

    /**
     * Called by SuggestionFilter on its worker thread; the lookup is a blocking request.
     */
    @Override
    public Set<String> getSuggestions(String hint) {
        return presenter.searchTitles(hint);
    }

    /**
     * The keyboard's search action, or Enter (on key down), submits the typed text.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter from a hardware key arrives with a KeyEvent, but the IME search action may arrive
        // with none, so event is checked for null first.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        String query = searchText.getText().toString().trim();
        // Enter comes as a down event and then an up event. Both are consumed, but only the down
        // event posts, so one press gives one search. A blank or all-space query posts nothing but
        // still consumes the action.
        if ((!enter || event.getAction() == KeyEvent.ACTION_DOWN) && !TextUtils.isEmpty(query)) {
            searchText.dismissDropDown();
            presenter.postSearch(query);
        }
        return true;
    }

    public void onExpand() {
        searchText.requestFocus();
    }

    public void onCollapse() {
        clearText();
        // Hides the keyboard opened for the field, using this view's window token.
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setSearchText(String text) {
        searchText.setText(text);
        // Puts the caret after the new text; when text is null the selection is left alone.
        if (text != null) searchText.setSelection(text.length());
    }

    public void clearText() {
        searchText.setText("");
    }
}
