// Stand-in for datatransport's WorkScheduler type; the project only passes it through (a cast), so no members.
package scheduling;

public interface Scheduler {
}
