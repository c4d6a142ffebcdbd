/*
 * Returns a new AccountRepository on each call and serves as GarneVikViewModel's lazy repository
 * initializer.
 */
package app.garnevik

import network.remote.AccountRepository

/**
 * 工厂模式 构建对象
 */
object DialRepositoryFactory : Function0<AccountRepository> {
    override fun invoke(): AccountRepository {
        return AccountRepository()
    }
}
