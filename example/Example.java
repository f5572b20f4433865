/*
 * Builds a fixed exam setup (prefix "ex", results directory "results", version "A", task 2) around
 * a submission id and data directory taken from the command line. It then prints the library name
 * and version, followed by each project name and path the file structure derives from them. The
 * name lines need no files on disk. The path lines from the submission folder onward resolve
 * against the given data directory.
 */
import hr.fer.oop.grading.moodle.GradingTask;
import hr.fer.oop.grading.moodle.StudentSubmission;
import hr.fer.oop.grading.moodle.files.ExamConfiguration;
import hr.fer.oop.grading.moodle.files.ExamFileStructure;
import hr.fer.oop.grading.moodle.files.VersionConfiguration;

import java.nio.file.Path;

/**
 * Prints the names and paths of task 2 of exam version "A" for one submission.
 * Usage: java -cp target/classes example/Example.java <dataPath> <submissionId>
 */
public class Example {
    public static void main(String[] args) {
        ExamConfiguration exam = new ExamConfiguration("ex", "results");
        VersionConfiguration config = new VersionConfiguration("A", "task", "sol", "x");
        // args[1] must parse as a long, so a missing or non-numeric argument ends the run with an
        // exception before anything prints.
        GradingTask task = new GradingTask(config, 2, new StudentSubmission(Long.parseLong(args[1])));
        ExamFileStructure files = new ExamFileStructure(exam, Path.of(args[0]));

        System.out.println("library:              " + Version.MAVEN_NAME + " " + Version.VERSION);
        System.out.println("base project name:    " + files.getBaseProjectName(config, 2));
        System.out.println("student project name: " + files.getStudentProjectName(config, 2));
        System.out.println("assigning project:    " + files.getAssigningProjectName(config, 2));
        System.out.println("solution name:        " + files.getSolutionName(task));
        // This lookup needs exactly one folder under <dataPath>/results/A whose name carries the
        // id; with none or several, a RuntimeException stops the run at this line.
        System.out.println("submission folder:    " + files.solutionDirectoryPath(task));
        System.out.println("solution project:     " + files.solutionDirectoryPathForTask(task));
        System.out.println("build.gradle:         " + files.studentBuildGradlePath(task));
        System.out.println("solution zip:         " + files.solutionZipPath(task));
        System.out.println("test jar:             " + files.testJarPath(task));
        System.out.println("student test jar:     " + files.studentTestJarPath(task));
        System.out.println("assigning dir:        " + files.getAssigningProjectDir(config, 2));
        System.out.println("assigning path:       " + files.getAssigningProjectPath(config, 2));
        System.out.println("exercise project:     " + files.getAssigningProjectExerciseProjectPath(config, 2));
        System.out.println("exercise zip:         " + files.getAssigningProjectExerciseZipPath(config, 2));
        System.out.println("results:              " + files.resultsPath());
    }
}
