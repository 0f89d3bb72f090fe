/*
 * Provides the navigation actions used from the home screen. Each factory wraps one action id in
 * argument-free directions for a NavController.
 */
package com.elnorel.elnorel.ui.main.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.elnorel.elnorel.R;

public class HomeFragmentDirections {
  /**
   * The private constructor prevents instances; only the static factories are used.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections dashboardToClasses() {
    return new ActionOnlyNavDirections(R.id.dashboard_to_classes);
  }

  @NonNull
  public static NavDirections dashboardToOverview() {
    return new ActionOnlyNavDirections(R.id.dashboard_to_overview);
  }

  @NonNull
  public static NavDirections dashboardToAssessment() {
    return new ActionOnlyNavDirections(R.id.dashboard_to_assessment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToAssignmentsViewPagerFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_assignmentsViewPagerFragment);
  }
}
