/*
 * Checks the names and paths ExamFileStructure derives for submission 12, task 2 of version "A",
 * against a temporary data directory. Before each test, that directory is given two submission
 * folders under results/A. The tests cover project names, lookup of the submission folder by id
 * and its error messages, and whether repeated lookups leak file descriptors.
 */
package hr.fer.oop.grading.moodle.files;

import hr.fer.oop.grading.moodle.GradingTask;
import hr.fer.oop.grading.moodle.StudentSubmission;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.management.UnixOperatingSystemMXBean;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class ExamFileStructureTest {
    private final ExamConfiguration exam = new ExamConfiguration("ex", "results");
    private final VersionConfiguration config = new VersionConfiguration("A", "task", "sol", "x");
    /**
     * Field initializers run in textual order, so config is already set when task(12) reads it;
     * moving this line above config would build a task with a null config.
     */
    private final GradingTask task = task(12);
    @TempDir
    Path data;
    private ExamFileStructure files;
    private Path submission;

    private GradingTask task(long submissionId) {
        return new GradingTask(config, 2, new StudentSubmission(submissionId));
    }

    @BeforeEach
    void layOut() throws IOException {
        files = new ExamFileStructure(exam, data);
        submission = Files.createDirectories(data.resolve("results/A/s1_12_x"));
        // Id 123 contains "12" as text, so this folder makes the lookup fail the single-match
        // tests unless ids are matched whole rather than as substrings.
        Files.createDirectories(data.resolve("results/A/s2_123_y"));
    }

    @Test
    void projectNames() {
        // Built without a data directory, since only names are checked here: "ex", "A" and "task"
        // plus number 2 join as ex_A_task2, and the assigning name adds suffix "x".
        ExamFileStructure names = new ExamFileStructure(exam);
        assertEquals("ex_A_task2", names.getBaseProjectName(config, 2));
        assertEquals("ex_A_task2", names.getStudentProjectName(config, 2));
        assertEquals("ex_A_task2_x", names.getAssigningProjectName(config, 2));
        assertEquals("ex_A_task2", names.getSolutionName(task));
    }

    @Test
    void findsTheSubmissionFolderById() {
        assertEquals(data.resolve("results/A"), files.configDirectoryPath(config));
        assertEquals(submission, files.solutionDirectoryPath(task));
    }

    @Test
    void lookupsLeaveNoDirectoryOpen() {
        // The cast works only on JVMs that provide the com.sun.management Unix bean; anywhere else
        // a ClassCastException fails the test.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long before = os.getOpenFileDescriptorCount();
        for (int i = 0; i < 200; i++) {
            files.solutionDirectoryPath(task);
        }
        // The margin of 100 absorbs unrelated descriptors, while one directory handle leaked per
        // lookup would add about 200.
        assertTrue(os.getOpenFileDescriptorCount() - before < 100);
    }

    @Test
    void solutionZip() {
        // The zip name puts the solution prefix "sol" after the version and the suffix "x" at the
        // end.
        assertEquals(submission.resolve("ex_A_sol_task2_x.zip"), files.solutionZipPath(task));
    }

    @Test
    void solutionProjectAndBuildGradle() {
        assertEquals(submission.resolve("ex_A_task2"), files.solutionDirectoryPathForTask(task));
        assertEquals(submission.resolve("ex_A_task2/build.gradle"), files.studentBuildGradlePath(task));
    }

    @Test
    void testJars() {
        // The grading test jar lives under data/A in the base project's build output, and the
        // student copy lives in the submission's libs folder.
        assertEquals(data.resolve("A/ex_A_task2/build/exercise/task2/libs/ex_A_task2-grading-tests.jar"), files.testJarPath(task));
        assertEquals(submission.resolve("libs/ex_A_task2-grading-tests.jar"), files.studentTestJarPath(task));
    }

    @Test
    void assigningProject() {
        Path project = data.resolve("A/ex_A_task2_x");
        assertEquals(project, files.getAssigningProjectDir(config, 2));
        assertEquals(project, files.getAssigningProjectPath(config, 2));
        assertEquals(project.resolve("build/exercise/ex_A_task2"), files.getAssigningProjectExerciseProjectPath(config, 2));
        assertEquals(project.resolve("build/exercise/ex_A_task2.zip"), files.getAssigningProjectExerciseZipPath(config, 2));
    }

    @Test
    void results() {
        assertEquals(data.resolve("results"), files.resultsPath());
    }

    @Test
    void submissionFolderErrors() throws IOException {
        assertTrue(assertThrows(RuntimeException.class, () -> files.solutionDirectoryPath(task(7)))
                .getMessage().startsWith("Can not found directory with submissionId: 7"));
        // A second folder with id 12 turns the single match into a duplicate.
        Files.createDirectories(data.resolve("results/A/s3_12_z"));
        assertTrue(assertThrows(RuntimeException.class, () -> files.solutionDirectoryPath(task))
                .getMessage().startsWith("Found more directories with submissionId: 12"));
        // Version "B" has no results/B directory, so listing it fails with an IOException that
        // surfaces as the cause of a RuntimeException.
        GradingTask missingConfig = new GradingTask(new VersionConfiguration("B", "task", "sol", "x"), 2, new StudentSubmission(12));
        assertInstanceOf(IOException.class, assertThrows(RuntimeException.class, () -> files.solutionDirectoryPath(missingConfig)).getCause());
    }
}
