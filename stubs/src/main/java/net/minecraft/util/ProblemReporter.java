// Stand-in for Minecraft's ProblemReporter; DISCARDING drops every report.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
    };
}
