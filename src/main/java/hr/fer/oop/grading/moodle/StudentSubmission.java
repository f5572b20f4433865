package hr.fer.oop.grading.moodle;

/**
 * A student's submission, known by its Moodle submission id.
 */
public record StudentSubmission(long submissionId) {
}
