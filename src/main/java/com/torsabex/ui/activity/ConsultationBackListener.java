/*
 * Click handler that closes ConsultationTypeActivity, so the view it is set on acts as a back
 * button.
 */
package com.torsabex.ui.activity;

class ConsultationBackListener implements android.view.View.OnClickListener {

	final com.torsabex.ui.activity.ConsultationTypeActivity activity;

	ConsultationBackListener(com.torsabex.ui.activity.ConsultationTypeActivity consultationtypeactivity) {
		super();
		this.activity = consultationtypeactivity;
	}

	public void onClick(android.view.View view) {
		activity.finish();
	}
}
