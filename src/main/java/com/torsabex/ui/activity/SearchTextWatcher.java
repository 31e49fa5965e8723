/*
 * Restarts the search from its first page after every text change, sending the new text to product
 * or brand search according to searchType.
 */
package com.torsabex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity){
       this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // The flag is cleared so that the first page replaces the current results rather than
        // being appended.
        this.activity.isLoadingMore = false;
        if(this.activity.searchType==0){
            // Product search keeps the activity's category. It runs on every change, including
            // clearing the text.
            this.activity.search(s.toString(), this.activity.category, true);
        }
        else{
            // Brand search takes no category, only the text and the first-page flag.
            this.activity.searchBrands(s.toString(), true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

}
