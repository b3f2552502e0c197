package com.zalnera.dlna;

import com.zalnera.androidtv.Start;

/**
 * The phone's words in the start's key scripts: cast:&lt;uri&gt;, play, pause, stop, seek:&lt;sec&gt;,
 * volume:&lt;n&gt;, mute:&lt;bool&gt;, push:&lt;json&gt;. They reach the renderer through {@link ShadowDMRSdk}.
 */
public final class DlnaStartCommands implements Start.Command {
	private final String name;

	static {
		String[] words = {"cast", "play", "pause", "stop", "seek", "volume", "mute", "push"};
		for (String word : words) {
			Start.COMMANDS.put(word, new DlnaStartCommands(word));
		}
	}

	private DlnaStartCommands(String name) {
		this.name = name;
	}

	@Override
	public void run(String arg) {
		if (!ShadowDMRSdk.command(arg == null ? name : name + ":" + arg)) {
			System.out.println("[dmr] the renderer has not started: " + name);
		}
	}
}
