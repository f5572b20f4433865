package hr.fer.oop.grading.moodle.files;

/**
 * Exam-wide settings: the prefix of every project name and the directory, under dataPath, that
 * holds the submissions.
 */
public record ExamConfiguration(String examPrefix, String resultsDir) {
}
