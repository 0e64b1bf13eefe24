/*
 * Declares the callbacks the main screen implements: exit, theme opening and list setup.
 */
package kr.org.talnelix.ui.main;

public interface MainController {

    void finishApplication();

    void openMappingMapView(int position);

    void setYearRecyclerView();

    void setThemeRecyclerView();

}
