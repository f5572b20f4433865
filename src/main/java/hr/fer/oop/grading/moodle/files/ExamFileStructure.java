/*
 * Builds the file-system paths and file names used to grade an exam, from an ExamConfiguration, a
 * per-version VersionConfiguration and a GradingTask. Names join the exam prefix, version name,
 * exercise name and task number with underscores. Student solutions sit under
 * dataPath/resultsDir/<version name>, where solutionDirectoryPath lists the directory to find the
 * task's submission, and the other student-side paths build on that lookup. Assigning projects and
 * test jars are resolved under dataPath/<version name> by string joining alone, without reading
 * the disk.
 */
package hr.fer.oop.grading.moodle.files;

import hr.fer.oop.grading.moodle.GradingTask;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

public class ExamFileStructure {
    private ExamConfiguration examConfiguration;
    /**
     * Only the two-argument constructor sets this, so the one-argument constructor leaves it null.
     * The name-only methods work without it, but the methods that resolve paths need it.
     */
    private Path dataPath;

    public ExamFileStructure(ExamConfiguration examConfiguration) {
        this.examConfiguration = examConfiguration;
    }

    public ExamFileStructure(ExamConfiguration examConfig, Path dataPath) {

        this.examConfiguration = examConfig;
        this.dataPath = dataPath;
    }

    public Path solutionZipPath(GradingTask task) {
        VersionConfiguration config = task.config();
        // For prefix E, version A, solution prefix sol, exercise task, task 2 and suffix x, the
        // file is E_A_sol_task2_x.zip inside the student's solution directory.
        return solutionDirectoryPath(task)
                .resolve(examConfiguration.examPrefix() + "_" + config.name() +
                        "_" + config.exerciseSolutionPrefix() + "_" + config.exerciseName() + task.taskNumber() + "_" + config.exerciseNameSuffix() + ".zip");
    }

    public Path configDirectoryPath(VersionConfiguration config) {
        return dataPath
                .resolve(examConfiguration.resultsDir())
                .resolve(config.name());
    }

    public Path solutionDirectoryPath(GradingTask task) {
        // Files.list returns only the direct entries, not nested ones. The try-with-resources
        // closes the directory stream even when an exception is thrown.
        Path configPath = configDirectoryPath(task.config());
        // The solution is the single entry in the config directory whose name contains "_<submissionId>_"
        try (Stream<Path> entries = Files.list(configPath)) {
            // Putting underscores on both sides makes id 12 match "_12_" but not "_123_" or
            // "_112_".
            List<Path> list = entries.filter(p -> p.getFileName().toString().contains("_" + task.studentSubmission().submissionId() + "_")).toList();

            if (list.size() == 0) {
                throw new RuntimeException("Can not found directory with submissionId: " + task.studentSubmission().submissionId() + " - " + task);
            }
            if (list.size() > 1) {
                throw new RuntimeException("Found more directories with submissionId: " + task.studentSubmission().submissionId() + " " + list + " - " + task);
            }
            return list.get(0);
        } catch (IOException e) {
            // The IOException is wrapped unchecked with an empty message, so only the cause says
            // what went wrong.
            throw new RuntimeException("", e);
        }
    }

    public Path solutionDirectoryPathForTask(GradingTask task) {
        String solutionName = getSolutionName(task);
        return solutionDirectoryPath(task).resolve(solutionName);
    }

    public String getSolutionName(GradingTask task) {
        VersionConfiguration config = task.config();
        // This gives the same string as getBaseProjectName, for example E_A_task2.
        return examConfiguration.examPrefix() + "_" + config.name() + "_" + config.exerciseName() + task.taskNumber();
    }

    public String getAssigningProjectName(VersionConfiguration config, int taskNumber) {
        // This adds the exercise suffix to the base name, for example E_A_task2_x, while
        // getStudentProjectName returns the base name unchanged.
        return getBaseProjectName(config, taskNumber) + "_" + config.exerciseNameSuffix();
    }

    public String getStudentProjectName(VersionConfiguration config, int taskNumber) {
        return getBaseProjectName(config, taskNumber);
    }

    public String getBaseProjectName(VersionConfiguration config, int taskNumber) {
        return examConfiguration.examPrefix() + "_" + config.name() + "_" + config.exerciseName() + taskNumber;
    }

    public Path getAssigningProjectDir(VersionConfiguration config, int taskNumber) {
        // This resolves to the same path as getAssigningProjectPath.
        return dataPath.resolve(config.name()).resolve(getAssigningProjectName(config, taskNumber));
    }

    public Path testJarPath(GradingTask task) {
        VersionConfiguration config = task.config();
        // Unlike the student paths, this resolves under dataPath/<version name>, not under the
        // results directory. For example:
        // A/E_A_task2/build/exercise/task2/libs/E_A_task2-grading-tests.jar.
        return dataPath.resolve(config.name()).resolve(
                getSolutionName(task)).resolve("build").resolve("exercise").resolve(config.exerciseName() + task.taskNumber())
                .resolve("libs").resolve(testJarName(task));
    }

    private String testJarName(GradingTask task) {
        VersionConfiguration config = task.config();
        return examConfiguration.examPrefix() + "_" + config.name() +
                "_" + config.exerciseName() + task.taskNumber() +
                "-grading-tests.jar";
    }

    public Path studentTestJarPath(GradingTask task) {
        // This uses the same jar name as testJarPath, but looks in the libs folder of the
        // student's submission directory.
        return solutionDirectoryPath(task).resolve("libs").resolve(testJarName(task));
    }

    public Path resultsPath() {
        return dataPath.resolve(examConfiguration.resultsDir());
    }

    public Path studentBuildGradlePath(GradingTask task) {
        // This adds the solution name as one more folder level inside the submission directory
        // before build.gradle.
        return solutionDirectoryPathForTask(task).resolve("build.gradle");
    }

    public Path getAssigningProjectPath(VersionConfiguration versionConfiguration, int taskNumber) {
        return dataPath.resolve(versionConfiguration.name()).resolve(getAssigningProjectName(versionConfiguration, taskNumber));
    }

    public Path getAssigningProjectExerciseProjectPath(VersionConfiguration versionConfiguration, int taskNumber) {
        return getAssigningProjectPath(versionConfiguration, taskNumber).resolve("build").resolve("exercise")
                .resolve(getBaseProjectName(versionConfiguration, taskNumber));
    }

    public Path getAssigningProjectExerciseZipPath(VersionConfiguration versionConfiguration, int taskNumber) {
        // This differs from getAssigningProjectExerciseProjectPath only by the ".zip" ending on
        // the last path segment.
        return getAssigningProjectPath(versionConfiguration, taskNumber).resolve("build").resolve("exercise")
                .resolve(getBaseProjectName(versionConfiguration, taskNumber) + ".zip");
    }
}
