/*
 * Fills EntranceActivity's mNetApi and mDataCache from the two Providers it was created with. It
 * calls each Provider once per injectMembers call. The fields are assigned directly, so they must
 * not be private.
 */
package debug.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntranceActivity_MembersInjector implements MembersInjector<EntranceActivity> {
  private final Provider<MineNetApi> mNetApiProvider;

  private final Provider<DataCache> mDataCacheProvider;

  public EntranceActivity_MembersInjector(
      Provider<MineNetApi> mNetApiProvider, Provider<DataCache> mDataCacheProvider) {
    this.mNetApiProvider = mNetApiProvider;
    this.mDataCacheProvider = mDataCacheProvider;
  }

  public static MembersInjector<EntranceActivity> create(
      Provider<MineNetApi> mNetApiProvider, Provider<DataCache> mDataCacheProvider) {
    return new EntranceActivity_MembersInjector(mNetApiProvider, mDataCacheProvider);
  }

  @Override
  public void injectMembers(EntranceActivity instance) {
    // A null activity is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The net API is assigned before the data cache. If the first provider throws, neither field
    // is set.
    instance.mNetApi = mNetApiProvider.get();
    instance.mDataCache = mDataCacheProvider.get();
  }
}
