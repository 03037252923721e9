// Stand-in for an unidentified library callback type; the project only passes instances through
// (VoiceCommandHandler's kind 15 keeps three of them), so it declares no members.
package callbacks;

public interface ResultHandler {
}
