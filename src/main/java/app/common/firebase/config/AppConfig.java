package app.common.firebase.config;

/**
 * Configuration handed to DataCollectionState; it declares no members.
 */
public interface AppConfig {
}
