package hr.fer.oop.grading.moodle.files;

/**
 * One version of the exam (e.g. "A") and the names its exercise projects are built from.
 */
public record VersionConfiguration(String name, String exerciseName, String exerciseSolutionPrefix, String exerciseNameSuffix) {
}
