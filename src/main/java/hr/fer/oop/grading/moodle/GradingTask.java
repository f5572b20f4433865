package hr.fer.oop.grading.moodle;

import hr.fer.oop.grading.moodle.files.VersionConfiguration;

/**
 * One task of a student's submission to grade, in the exam version given by config.
 */
public record GradingTask(VersionConfiguration config, int taskNumber, StudentSubmission studentSubmission) {
}
