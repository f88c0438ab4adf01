/*
 * Declares an empty public class with no fields, methods or annotations.
 */
package in.redbus.android.crowdSourcing;

public class CrowdSourceAnswerUploadService {}
