/*
 * Checks that the build date string and the millisecond build time name the same instant once
 * milliseconds are truncated.
 */
import org.junit.jupiter.api.Test;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VersionTest {
    @Test
    void buildUnixTimeIsTheBuildDateInMilliseconds() {
        assertEquals(Instant.parse(Version.BUILD_DATE),
                Instant.ofEpochMilli(Version.BUILD_UNIX_TIME).truncatedTo(ChronoUnit.SECONDS));
    }
}
