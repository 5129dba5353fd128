// A small lending library
u1, u2 : user
b1, b2 : book

init { registered(u1), available(b1), available(b2) }

usecase open()
  pre not opened()
  post opened()
  command "open"

usecase register(u : user)
  pre opened() and not registered(u)
  post registered(u)
  command "register $u"

usecase borrow(u : user, b : book)
  pre opened() and registered(u) and available(b)
  post borrowed(u, b) and not available(b)
  command "borrow $u $b"

usecase giveBack(u : user, b : book)
  pre borrowed(u, b)
  post not borrowed(u, b) and available(b)
  command "giveBack $u $b"
