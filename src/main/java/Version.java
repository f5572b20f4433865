/**
 * Version information generated at build time.
 */
public final class Version {

    /**
     * The private constructor keeps the class from being instantiated. Its fields are compile-time
     * constants, which javac inlines into calling classes, so callers built earlier keep the old
     * values until they are recompiled.
     */
    private Version() {
    }

    public static final String MAVEN_GROUP = "hr.fer.grading";
    public static final String MAVEN_NAME = "moodle-grading";
    public static final String VERSION = "0.12.0";
    public static final int GIT_REVISION = 42;
    public static final String GIT_SHA = "c0dfc744f78439a332797686ef15f73336b7e323";
    public static final String GIT_DATE = "2022-06-21T08:20:41Z";
    public static final String GIT_BRANCH = "master";
    public static final String BUILD_DATE = "2022-06-21T15:32:01Z";
    public static final long BUILD_UNIX_TIME = 1655825521174L;
    public static final int DIRTY = 0;
}
