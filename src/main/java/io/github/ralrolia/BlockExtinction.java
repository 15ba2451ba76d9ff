/*
 * Mod entry point that wires the mod together once at startup. It logs a startup line, registers
 * the block-break and join handlers, runs JsonFileDetector.detect, and hooks
 * BlockExtinctionCommand into Fabric's command registration.
 */
package io.github.ralrolia;

import io.github.ralrolia.command.BlockExtinctionCommand;
import io.github.ralrolia.config.JsonFileDetector;
import io.github.ralrolia.event.BlockBreakDetector;
import io.github.ralrolia.event.PlayerJoinWorldEvent;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockExtinction implements ModInitializer {
	/**
	 * Also used as the logger name, so every log line from the mod's classes shares this tag.
	 */
	public static final String MOD_ID = "blockextinction";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {

		LOGGER.info("Block Extinction initialized");

		BlockBreakDetector.register();
		JsonFileDetector.detect();

		PlayerJoinWorldEvent.register();

		// The lambda runs whenever the command registration callback fires, so commands are added
		// to each dispatcher handed over rather than once here.
		CommandRegistrationCallback.EVENT.register(
				(dispatcher, registryAccess, environment) ->
						BlockExtinctionCommand.register(dispatcher)
		);

	}

}
