package com.landetia.platform.auth.identity.api.service;

import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityManagementMessages;
import com.landetia.platform.auth.identity.api.resource.IdentityPassword;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.entity.IdentityDb;
import com.landetia.platform.auth.identity.entity.IdentityPasswordDb;
import com.landetia.platform.auth.identity.entity.PasswordConfigDb;
import com.landetia.platform.auth.identity.repository.IdentityPasswordRepository;
import com.landetia.platform.auth.identity.repository.IdentityRepository;
import com.landetia.platform.auth.identity.repository.PasswordConfigRepository;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.wx.localization.I18NMessages;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedSet;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * Service interface of PasswordServiceImpl.
 */
public interface PasswordService {

    @Deprecated
    String setHashedPassword(Identity identity);

    IdentityPassword findIdentityPassword(Long identityId);

    boolean verifyPassword(String email, String password);

    PasswordConfig readPasswordConfig();

    void savePasswordConfig(PasswordConfig passwordConfig);

    String validatePassword(String email, String password, String confirmPassword);

    void savePassword(String email, String plainTextPassword);

    @Deprecated
    void savePassword(String email, String password, String salt);

    void deletePasswords(String email);
}
