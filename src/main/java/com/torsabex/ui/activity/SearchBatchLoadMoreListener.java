/*
 * Requests the next page for the current keyword when the batch load-more footer is clicked, using
 * product or brand search according to searchType.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SearchBatchLoadMoreListener implements View.OnClickListener {
    final SearchBatchActivity activity;

   SearchBatchLoadMoreListener(SearchBatchActivity activity){
      this.activity = activity;
   }
   
   @Override
   public void onClick(View v) {
       // The flag is set before the request so that the response handler appends the page instead
       // of replacing the list.
       this.activity.isLoadingMore = true;
       if(this.activity.searchType==0){
           this.activity.search(this.activity.currentKeyword, this.activity.category, false);
       }
       else{
           this.activity.searchBrands(this.activity.currentKeyword, false);
       }
       // The first argument is true here, while each handler call passes false once results
       // arrive.
       SearchBatchActivity.updateLoadMoreState(this.activity, true, false);
   }

}
