/*
 * Restarts the batch search from its first page after every text change, including when the field
 * is cleared, using product or brand search according to searchType.
 */
package com.torsabex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchBatchTextWatcher implements TextWatcher {
    final SearchBatchActivity activity;

    SearchBatchTextWatcher(SearchBatchActivity activity){
       this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // The flag is cleared so that the arriving page replaces the list instead of being
        // appended.
        this.activity.isLoadingMore = false;
        if(this.activity.searchType==0){
            // The first product page here uses an empty category, whereas load-more sends
            // activity.category.
            this.activity.search(s.toString(), "", true);
        }
        else{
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
