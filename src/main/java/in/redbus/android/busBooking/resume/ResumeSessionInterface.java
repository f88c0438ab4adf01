package in.redbus.android.busBooking.resume;

import com.lorralin.core.entities.common.resume.ResumeSessionModelInterface;

/**
 * Common interface among resume Session milestones to fetch / save / clear state.
 */
interface ResumeSessionInterface {

  void fetchSessionState();

  /**
   * Takes the base model type, so every milestone saves through this one method.
   */
  void saveSessionState(ResumeSessionModelInterface resumeSessionModelInterface);

  void clearSessionState();

}
