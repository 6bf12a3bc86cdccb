/*
 * Marker view type for the report screen that adds nothing to ReportView.
 */
package com.app.report;

public interface ReportUserView extends ReportView {

}
